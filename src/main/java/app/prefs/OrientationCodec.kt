package app.prefs

internal object OrientationCodec {
    /**
     * Parse a list of orientations encoded as a string of the format `1,2,3...`
     */
    fun parseList(string: String): List<Int> {
        // Blank or non-numeric parts are dropped, so "" yields an empty list and "1,x,2" yields
        // [1, 2].
        return string.split(",").mapNotNull{ it.toIntOrNull() }
    }

    /**
     * Convert a list of orientations to a readable string of the format `1,2,3...`
     */
    fun join(list: List<Int>): String {
        return list.joinToString(",")
    }
}
