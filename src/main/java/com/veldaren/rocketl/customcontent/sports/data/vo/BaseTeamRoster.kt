package com.veldaren.rocketl.customcontent.sports.data.vo

/** A team the user can pick as a favourite; image is the team logo as a Base64 string. */
sealed class BaseTeamRoster(val name: String, val image: String, var isFavorite: Boolean)

class FootballTeamRoster(name: String, image: String, isFavorite: Boolean = false) : BaseTeamRoster(name, image, isFavorite)

class BasketballTeamRoster(name: String, image: String, isFavorite: Boolean = false) : BaseTeamRoster(name, image, isFavorite)

class HockeyTeamRoster(name: String, image: String, isFavorite: Boolean = false) : BaseTeamRoster(name, image, isFavorite)
