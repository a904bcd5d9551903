/*
 * Holds a sponsor's title, logo URL and tier, and builds a list of sponsors from a JSON array of
 * sponsor objects.
 */
package pt.seldelin.medflash.data

import org.json.JSONArray

data class Sponsor (

    val title: String? = null,
    val logoUrl: String? = null,
    val sponsorType: SponsorType? = null
){
    companion object{
        /**
         * Throws JSONException if the string is not a JSON array; a missing key leaves the
         * matching field null.
         */
        fun parseResponseBody(responseBody: String): List<Sponsor> {

            val sponsors = mutableListOf<Sponsor>()

            val array = JSONArray(responseBody)
            for (index in 0 until array.length()) {

                val jsonObject = array.getJSONObject(index)

                val title = if (jsonObject.has("title"))
                    jsonObject.getString("title") else null

                val logoUrl = if (jsonObject.has("field_logo_export"))
                    jsonObject.getString("field_logo_export") else null

                val sponsorType = if (jsonObject.has("field_sponsor_type")) {

                    // Only these four exact labels map to a tier; any other label gives a null
                    // sponsorType.
                    when (jsonObject.getString("field_sponsor_type")){

                        "Silver Sponsors" -> SponsorType.SILVER
                        "Diamond Sponsors" -> SponsorType.DIAMOND
                        "Gold Sponsors" -> SponsorType.GOLD
                        "Bronze Sponsors" -> SponsorType.BRONZE

                        else -> null
                    }

                } else null

                sponsors.add(Sponsor(title, logoUrl, sponsorType))
            }

            return sponsors
        }
    }
}
