package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

/** The horizontal list of a league's favourite-team articles. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class FavoriteTeamCarousel(context: Context) : Carousel(context)
