/*
 * Presents a fixed catalogue of sports stickers in a bottom-sheet grid and passes the user's pick
 * to a listener. When the view is created, initStickerList fills stickersList. That list, the
 * resolved sticker listener and this fragment itself then go to a StickersAdapter, which a
 * three-column RecyclerView displays. Taps are handled by the adapter, which holds both the
 * sticker listener and this fragment as its dialog listener. Separately, onCreateDialog registers
 * a show listener, so setupBottomSheet clears the sheet's background once the dialog is on screen.
 */
package com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sports.data.vo.Sports
import com.veldaren.rocketl.customcontent.sports.data.vo.SportsStickers
import com.veldaren.rocketl.customcontent.sports.ui.adapters.StickersAdapter
import com.veldaren.rocketl.databinding.FragmentDialogStickersBinding

/**
 * Shows the sticker grid as a bottom sheet. A picked sticker goes to stickerListener, and the
 * adapter closes the sheet through stickerDialogDismiss. Create instances through show(); a sheet
 * that the fragment manager re-creates has no constructor argument and hands stickers to the
 * parent it was shown from.
 */
class StickersBottomDialogFragment(private val listener: OnStickerListener? = null) : BottomSheetDialogFragment(), StickersAdapter.OnStickerDialogListener {

    /**
     * Evaluated anew on each access, so the fallback looks at parentFragment as it is at that
     * moment; it is read once, in onViewCreated. When listener is null and the parent fragment is
     * null or does not implement OnStickerListener, the cast throws and the view cannot be set up.
     */
    private val stickerListener: OnStickerListener get() = listener ?: parentFragment as OnStickerListener

    private lateinit var binding: FragmentDialogStickersBinding
    /**
     * Filled in place by initStickerList and handed by reference to the adapter, so the grid is
     * built from whatever this list holds.
     */
    private val stickersList = ArrayList<SportsStickers>()

    companion object {
        // Uses the parent's childFragmentManager, which makes parent the parentFragment of the
        // sheet. That is the object the stickerListener fallback casts when the constructor
        // listener is absent. The tag "StickersFragment" names the sheet within that manager.
        fun show(parent: Fragment, stickerListener: OnStickerListener): StickersBottomDialogFragment {
            return StickersBottomDialogFragment(stickerListener).apply {
                show(parent.childFragmentManager, "StickersFragment")
            }
        }
    }

    interface OnStickerListener {
        fun onStickerClick(bitmap: Bitmap?)
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The background
     * is changed in a show listener rather than here, since the sheet's inner view is looked up in
     * the dialog only once it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogStickersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the adapter is built, so the adapter receives the list already filled.
        initStickerList()


        // Passing this as the dialog listener lets the adapter call stickerDialogDismiss. Reading
        // stickerListener here is the point where the parent cast happens when no listener was
        // given.
        val stickerAdapter = StickersAdapter(context, stickersList, stickerListener, this)

        // Three-column grid of stickers
        val layoutManager = GridLayoutManager(activity, 3)
        // With 41 stickers and 3 columns, the grid has 13 full rows and a last row of 2.
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = stickerAdapter
    }


    /**
     * Sticker list to be shown
     */
    private fun initStickerList() {
        // Appends without clearing, so each call adds all 41 entries to the same list again.
        // Entries are grouped by sport in the order baseball, basketball, football, hockey.
        stickersList.apply {
            add(SportsStickers("baseball_01", Sports.Baseball, R.drawable.sticker_baseball_01))
            add(SportsStickers("baseball_02", Sports.Baseball, R.drawable.sticker_baseball_02))
            add(SportsStickers("baseball_03", Sports.Baseball, R.drawable.sticker_baseball_03))
            add(SportsStickers("baseball_04", Sports.Baseball, R.drawable.sticker_baseball_04))
            add(SportsStickers("baseball_05", Sports.Baseball, R.drawable.sticker_baseball_05))
            add(SportsStickers("baseball_06", Sports.Baseball, R.drawable.sticker_baseball_06))
            add(SportsStickers("baseball_07", Sports.Baseball, R.drawable.sticker_baseball_07))
            add(SportsStickers("baseball_08", Sports.Baseball, R.drawable.sticker_baseball_08))
            add(SportsStickers("baseball_09", Sports.Baseball, R.drawable.sticker_baseball_09))
            add(SportsStickers("baseball_10", Sports.Baseball, R.drawable.sticker_baseball_10))

            add(SportsStickers("basketball_01", Sports.Basketball, R.drawable.sticker_basketball_01))
            add(SportsStickers("basketball_02", Sports.Basketball, R.drawable.sticker_basketball_02))
            add(SportsStickers("basketball_03", Sports.Basketball, R.drawable.sticker_basketball_03))
            add(SportsStickers("basketball_04", Sports.Basketball, R.drawable.sticker_basketball_04))
            add(SportsStickers("basketball_05", Sports.Basketball, R.drawable.sticker_basketball_05))
            add(SportsStickers("basketball_06", Sports.Basketball, R.drawable.sticker_basketball_06))
            add(SportsStickers("basketball_07", Sports.Basketball, R.drawable.sticker_basketball_07))
            add(SportsStickers("basketball_08", Sports.Basketball, R.drawable.sticker_basketball_08))
            add(SportsStickers("basketball_09", Sports.Basketball, R.drawable.sticker_basketball_09))
            add(SportsStickers("basketball_10", Sports.Basketball, R.drawable.sticker_basketball_10))

            add(SportsStickers("football_01", Sports.Football, R.drawable.sticker_football_01))
            add(SportsStickers("football_02", Sports.Football, R.drawable.sticker_football_02))
            add(SportsStickers("football_03", Sports.Football, R.drawable.sticker_football_03))
            add(SportsStickers("football_04", Sports.Football, R.drawable.sticker_football_04))
            add(SportsStickers("football_05", Sports.Football, R.drawable.sticker_football_05))
            add(SportsStickers("football_06", Sports.Football, R.drawable.sticker_football_06))
            add(SportsStickers("football_07", Sports.Football, R.drawable.sticker_football_07))
            add(SportsStickers("football_08", Sports.Football, R.drawable.sticker_football_08))
            add(SportsStickers("football_09", Sports.Football, R.drawable.sticker_football_09))
            add(SportsStickers("football_10", Sports.Football, R.drawable.sticker_football_10))
            // Football is the only group with 11 entries; the other three groups have 10 each.
            add(SportsStickers("football_11", Sports.Football, R.drawable.sticker_football_11))

            add(SportsStickers("hockey_01", Sports.Hockey, R.drawable.sticker_hockey_01))
            add(SportsStickers("hockey_02", Sports.Hockey, R.drawable.sticker_hockey_02))
            add(SportsStickers("hockey_03", Sports.Hockey, R.drawable.sticker_hockey_03))
            add(SportsStickers("hockey_04", Sports.Hockey, R.drawable.sticker_hockey_04))
            add(SportsStickers("hockey_05", Sports.Hockey, R.drawable.sticker_hockey_05))
            add(SportsStickers("hockey_06", Sports.Hockey, R.drawable.sticker_hockey_06))
            add(SportsStickers("hockey_07", Sports.Hockey, R.drawable.sticker_hockey_07))
            add(SportsStickers("hockey_08", Sports.Hockey, R.drawable.sticker_hockey_08))
            add(SportsStickers("hockey_09", Sports.Hockey, R.drawable.sticker_hockey_09))
            add(SportsStickers("hockey_10", Sports.Hockey, R.drawable.sticker_hockey_10))

        }
    }


    /**
     * Since in above code it will create a [BottomSheetDialog] and assign it
     * to the dialog we are assigning listener to the dialog , so that when the dialog
     * is shown it will find the design_bottom_sheet view and set the background
     * of that as transparent
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {

        // The cast holds because onCreateDialog installed this listener on a BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val sheetInternal: View? = bottomSheetDialog.findViewById(androidx.navigation.ui.R.id.design_bottom_sheet)
        // If the view is not found, the safe call leaves the sheet's background unchanged instead
        // of failing.
        sheetInternal?.setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from the adapter through OnStickerDialogListener; dismiss() closes the sheet and
     * removes this fragment from the manager it was shown in.
     */
    override fun stickerDialogDismiss() {
        dismiss()
    }
}
