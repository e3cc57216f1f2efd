package com.veldaren.rocketl.customcontent.sms

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.Utilities
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact

import java.util.Locale

class FavoriteContactAdapter(private val context: Context, val
    contacts: List<FavoriteContact>) : RecyclerView.Adapter<FavoriteContactAdapter.FavContactHolder>(){

    var mListener: OnSMSFavoritesAdapterListener? = null
        private set

    /**
     * Built on the first bind and kept for later binds. Each bind sets its own error and fallback
     * drawables on it before loading.
     */
    private var options: RequestOptions? = null

    private val colorGenerator = ColorGenerator.MATERIAL
    /**
     * Round text drawables with no border, used to show a contact's initial.
     */
    private val builder: TextDrawable.IBuilder


    init {
        builder = TextDrawable.builder().beginConfig()
            .withBorder(0)
            .endConfig()
            .round()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavContactHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_fav_contact, parent, false)
        val contactHolder = FavContactHolder(v)

        // resize view to match icons on other apps
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)

        val lp = LauncherAppState.getInstance()
        val idp = lp.invariantDeviceProfile

        // Images are 90% of the launcher icon size. For example, a 100 px icon gives a 90 px
        // square image.
        val pixelSize = Utilities.pxFromDp(idp.iconSize, metrics) * .9f // 90%
        val imageParams = contactHolder.imageView.layoutParams
        imageParams.height = pixelSize.toInt()
        imageParams.width = imageParams.height
        contactHolder.imageView.layoutParams = imageParams

        // make text work wth user scale factors
        contactHolder.nameTv.setTextSize(idp.iconTextSize)

        // Each cell is at least one launcher column wide. For example, a 1080 px parent with 5
        // columns gives 216 px.
        contactHolder.itemView.run {
            // resize cell to match default screen size
            minimumWidth = parent.measuredWidth / idp.numColumns

            setOnClickListener {
               // The position is read at click time, so it matches the cell's current contact.
               // getOrNull ignores clicks when the position is invalid, such as NO_POSITION (-1).
               contacts.getOrNull(contactHolder.adapterPosition)?.let {
                   mListener!!.onContactClick(it)
               }
            }

        }

        return contactHolder
    }

    override fun onBindViewHolder(holder: FavContactHolder, position: Int) {
        val item = contacts[position]

        // mutate() gives this drawable its own state, so tinting it does not change other users of
        // the resource. Its tint is a new random color on each bind.
        val placeholder = ContextCompat.getDrawable(holder.imageView.context, R.drawable.bg_sms_person)!!.mutate()
        DrawableCompat.setTintMode(placeholder, PorterDuff.Mode.MULTIPLY)
        DrawableCompat.setTint(placeholder, colorGenerator.randomColor)

        var replacementDrawable: Drawable = placeholder

        holder.nameTv.text = item.contactName
        // When there is a name, its first character, upper-cased, replaces the placeholder ("anna"
        // becomes "A"). The color comes from the name, so it stays the same across binds.
        item.contactName?.let {

            replacementDrawable =
                builder.build(it.substring(0, 1).uppercase(Locale.getDefault()), colorGenerator.getColor(item.contactName))
        }


        if (options == null) {
            options = RequestOptions()
                .centerCrop()
                .transform(CircleCrop())
        }

        // The error drawable covers a failed load, and the fallback covers a null URI when the
        // contact has no photo.
        options = options!!.error(replacementDrawable).fallback(replacementDrawable)

        Glide.with(context).asBitmap()
            .load(item.contactPhotoUri?.let { Uri.parse(it) })
            .apply(options!!).into(holder.imageView)
    }


    override fun getItemCount(): Int {
        return contacts.size
    }

    fun setFavoritesListener(listener: OnSMSFavoritesAdapterListener) {
        mListener = listener
    }

    interface OnSMSFavoritesAdapterListener {
        fun onContactClick(contact: FavoriteContact)
    }

    inner class FavContactHolder(v: View) : RecyclerView.ViewHolder(v) {

        val nameTv: TextView = v.findViewById(R.id.fav_contact_name_tv)
        val imageView: ImageView = v.findViewById(R.id.fav_contact_icon_iv)
    }
}
