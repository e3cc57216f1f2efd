/*
 * Drives the chat theme customization screen under Robolectric by tapping rows of its selection
 * lists, then checks the save bar, the shown names, the purchase screen and the static current
 * values held by CustomThemeUtility. pick() lays out a list so that its rows exist before one is
 * clicked. CustomThemeUtility and BackgroundSelectionAdapter keep their state in static fields
 * that outlive each activity and each test, so a test that depends on that state sets it first.
 */
package com.veldaren.rocketl.customcontent.sms

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sms.customizetheme.BackgroundSelectionAdapter
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomizeThemeActivity
import com.veldaren.rocketl.iap.IapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatThemeTest {

    /**
     * Clicks the row at a given position in one of the screen's RecyclerViews. The list gets an
     * exact 1080 px width, an unspecified height and a 1080x2000 layout, so the RecyclerView
     * creates its child views. getChildAt counts attached children, so a position past the last
     * laid-out row gives null and the click fails.
     */
    private fun pick(activity: CustomizeThemeActivity, list: Int, position: Int) {
        val view = activity.findViewById<RecyclerView>(list)
        // Forcing VISIBLE lets a list that starts hidden be measured and clicked.
        view.visibility = View.VISIBLE
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1080, 2000)
        view.getChildAt(position).performClick()
    }

    @Test
    fun freeChoicesAreAppliedAndKeptPremiumOnesOpenThePurchaseScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // setup() takes the activity through create, start, resume and visible, so its lists and
        // save bar are bound before the first assertion.
        val activity = Robolectric.buildActivity(CustomizeThemeActivity::class.java).setup().get()
        assertEquals("Arvo", activity.findViewById<TextView>(R.id.font_name).text)
        pick(activity, R.id.size_selection_recycler_view, 0) // Small, free
        pick(activity, R.id.sent_color_selection_recycler_view, 1) // black, free
        // A free choice that differs from the applied one is pending, and a pending choice shows
        // the save bar.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.save_bar).visibility)
        activity.findViewById<View>(R.id.apply_changes).performClick()
        assertEquals("Small", activity.findViewById<TextView>(R.id.size_name).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.save_bar).visibility)

        // LARGE is set on purpose so that the next assertion can only pass if the constructor
        // reloads the saved SMALL value.
        CustomThemeUtility.currentSize = CustomThemeUtility.Companion.Size.LARGE
        CustomThemeUtility(context) // loads what was saved
        assertEquals(CustomThemeUtility.Companion.Size.SMALL, CustomThemeUtility.currentSize)
        assertEquals(CustomThemeUtility.Companion.Color.SENT_BLACK, CustomThemeUtility.currentSentTextColor)

        // Apply is expected to start IapActivity and leave the font unchanged, so the applied font
        // stays ARVO.
        pick(activity, R.id.font_selection_recycler_view, 1) // Carrois, premium; nothing is bought
        activity.findViewById<View>(R.id.apply_changes).performClick()
        // nextStartedActivity pops the first intent the activity started, so this checks the
        // component of the purchase screen's intent.
        assertEquals(IapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(CustomThemeUtility.Companion.Font.ARVO, CustomThemeUtility.currentFont)
    }

    @Test
    fun aClosedThemeScreenLeavesNoBackgroundRowBehind() {
        val screen = Robolectric.buildActivity(CustomizeThemeActivity::class.java).setup()
        pick(screen.get(), R.id.free_backgrounds_recycler_view, 1) // grey, pending
        assertNotNull(BackgroundSelectionAdapter.mayApplyBackgroundRef)
        screen.pause().stop().destroy()
        assertNull(BackgroundSelectionAdapter.appliedBackgroundRef)
        assertNull(BackgroundSelectionAdapter.mayApplyBackgroundRef)
    }

    @Test
    fun tappingTheAppliedSizeOrFontKeepsItSelected() {
        // Test order is not fixed and these values are static, so both are set here before the
        // screen reads them.
        CustomThemeUtility.currentSize = CustomThemeUtility.Companion.Size.MEDIUM // the other test leaves SMALL here
        CustomThemeUtility.currentFont = CustomThemeUtility.Companion.Font.ARVO
        val activity = Robolectric.buildActivity(CustomizeThemeActivity::class.java).setup().get()
        // Reads the text color of the name label in one row, the color that marks a row as
        // selected in these assertions.
        fun nameColor(list: Int, position: Int, name: Int) =
            activity.findViewById<RecyclerView>(list).getChildAt(position).findViewById<TextView>(name).currentTextColor
        val white = ContextCompat.getColor(activity, R.color.cs_white)
        pick(activity, R.id.size_selection_recycler_view, 1) // Medium, the applied size
        assertEquals(white, nameColor(R.id.size_selection_recycler_view, 1, R.id.size_name))
        pick(activity, R.id.font_selection_recycler_view, 0) // Arvo, the applied font
        assertEquals(white, nameColor(R.id.font_selection_recycler_view, 0, R.id.font_name))
        // Tapping the size and font that are already applied leaves nothing pending, so the save
        // bar stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.save_bar).visibility)
    }
}
