package com.veldaren.rocketl.config

import java.net.URI

/**
 * Where the app's web clients connect. With the "server.url" setting (a system property, set by
 * the replacement server in stubs/server for a run or a test) every base URL the code names points
 * at that server instead, under a folder named for the original host:
 * https://news-feed.example/v1/ becomes <server.url>/news-feed.example/v1/. Without it the URL is
 * used as written.
 */
object ServerSettings {
    @JvmStatic
    fun baseUrl(url: String): String {
        val server = System.getProperty("server.url") ?: return url
        val uri = URI(url)
        return server.trimEnd('/') + "/" + uri.host + uri.rawPath.ifEmpty { "/" } +
                (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
