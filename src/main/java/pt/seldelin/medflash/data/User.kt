/*
 * Builds a logged-in user from a login response's JSON body and Set-Cookie header, then fills in
 * role and area of expertise from a separate user-schema response, and round-trips the record
 * through a flat JSON string. parseResponseBody returns role UNKNOWN and expertise -1, which
 * parseUserSchemaResponseBody overwrites in place on the same object. toJson and parseJson share
 * the same camelCase keys, so a stored string parses back to an equal User.
 */
package pt.seldelin.medflash.data

import okhttp3.Headers
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

data class User(val uid: Long,
                val username: String,
                var role: UserRole,
                var areaOfExpertise: Int,  // Value is -1 if not set.
                val csrfToken: String,
                val logoutToken: String,
                val cookie: String?
) {

    companion object {

        fun parseResponseBody(responseBody: ResponseBody, headers: Headers): User {

            // OkHttp's string() consumes the body, so it can be read only once.
            val jsonStr = responseBody.string()
            val jsonObject = JSONObject(jsonStr)
            val uidStr = jsonObject.getJSONObject("current_user").getString("uid")
            // The uid arrives as a string, and toLong throws NumberFormatException if it is not
            // numeric.
            val uid = uidStr.toLong()
            val username = jsonObject.getJSONObject("current_user").getString("name")

            val role = UserRole.UNKNOWN

            val csrfToken = jsonObject.getString("csrf_token")

            val logoutToken = jsonObject.getString("logout_token")

            // If several Set-Cookie headers are present, only the last one is kept.
            val cookie: String? = headers["Set-Cookie"]
            return User(uid, username, role, -1, csrfToken, logoutToken, cookie)
        }

        fun parseJson(json: String?): User? {

            // Only null or empty input returns null; malformed JSON or a missing key still throws
            // JSONException.
            if (json == null || json.isEmpty()) return null

            val jsonObject = JSONObject(json)

            val uid = jsonObject.getLong("uid")
            val username = jsonObject.getString("username")
            val roleString = jsonObject.getString("role")
            // This is the enum's name lookup, matching role.name written by toJson, and it throws
            // on an unknown name.
            val role = UserRole.valueOf(roleString)
            val areaOfExpertise = jsonObject.getInt("areaOfExpertise")
            val csrfToken = jsonObject.getString("csrfToken")
            val logoutToken = jsonObject.getString("logoutToken")
            // toJson leaves the key out when there is no cookie
            val cookie = if (jsonObject.isNull("cookie")) null else jsonObject.getString("cookie")

            return User(uid, username, role, areaOfExpertise, csrfToken, logoutToken, cookie)
        }

    }

    fun parseUserSchemaResponseBody(responseBody: ResponseBody) {

        val jsonStr = responseBody.string()
        val jsonObject = JSONObject(jsonStr)

        // If the field is missing or its array is empty, the id stays -1 and becomes UNKNOWN; a
        // target_id of 1118 gives DOCTOR.
        var roleId = -1
        try {
            roleId = jsonObject.getJSONArray("field_profession").getJSONObject(0).getInt("target_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        role = UserRole.valueOf(roleId)
        var expertiseId = -1
        try {
            expertiseId = jsonObject.getJSONArray("field_area_of_expertise").getJSONObject(0).getInt("target_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A missing or empty field leaves -1 here.
        areaOfExpertise = expertiseId

    }

    fun toJson(): String {

        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        jsonObject.put("username", username)
        jsonObject.put("role", role.name)
        jsonObject.put("areaOfExpertise", areaOfExpertise)
        jsonObject.put("csrfToken", csrfToken)
        jsonObject.put("logoutToken", logoutToken)
        jsonObject.put("cookie", cookie)

        return jsonObject.toString()
    }

}
