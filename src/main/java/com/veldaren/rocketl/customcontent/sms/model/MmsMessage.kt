package com.veldaren.rocketl.customcontent.sms.model

/** A multimedia message: its parts (text, images, videos) in the order they were sent. */
class MmsMessage : Message() {

    var content: List<Part> = emptyList()
        private set

    fun setContent(content: List<Part>) {
        this.content = content
    }

    override fun equals(other: Any?) = super.equals(other) && content == (other as MmsMessage).content

    override fun hashCode() = super.hashCode()

    /** One part: its data (a String for text, else a File or content Uri) and its type. */
    data class Part(val data: Any?, val type: Type) {

        enum class Type(val mime: String) {
            TEXT("text/plain"), IMAGE("image/jpeg"), GIF("image/gif"), VIDEO("video/mp4"),
            OTHER("application/octet-stream");

            val isText get() = this == TEXT
            val isImage get() = this == IMAGE || this == GIF
            val isVideo get() = this == VIDEO

            companion object {
                /** The type of a MIME type: "image/gif" is GIF, other images IMAGE, "text/..." TEXT. */
                fun fromMime(mime: String?): Type = when {
                    mime == null -> OTHER
                    mime == "image/gif" -> GIF
                    mime.startsWith("image/") -> IMAGE
                    mime.startsWith("video/") -> VIDEO
                    mime.startsWith("text/") -> TEXT
                    else -> OTHER
                }
            }
        }
    }
}
