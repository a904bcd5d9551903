/*
 * Holds the answers collected by a multi-step registration form and turns them into an OkHttp JSON
 * request body. All fields are mutable and nullable apart from the two checkbox flags, so the form
 * can fill them in one step at a time. toRequestBody reads the current values once and serializes
 * them. Every field that is set becomes a key whose value is a JSON array. Fields left null are
 * left out of the payload entirely.
 */
package pt.seldelin.medflash.data.registration

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The copy and equals methods of this data class cover every constructor property, including the
 * password.
 */
data class RegistrationData(

    var role: RegisterField? = null,
    var areaOfExpertise: RegisterField? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var birthDate: Calendar? = null,
    var gender: String? = null,
    var medicalSpecialization: RegisterField? = null,
    var medicalName: String? = null,
    var workPlaces: List<String>? = null,


    var professionalCertificate: String? = null,
    var graduationYear: String? = null,
    var school: RegisterField? = null,
    var institutionalEmail: String? = null,

    var isTermsAndConditionsChecked: Boolean = false,
    var isPrivacyPolicyChecked: Boolean = false,

    ) {

    /**
     * Builds a single JSONObject, adding each non-null property under its own key, then wraps the
     * text in a request body. JSONException is declared because the org.json put calls may throw
     * it.
     */
    @Throws(JSONException::class)
    fun toRequestBody(): RequestBody {

        val JSON = MediaType.parse("application/json")

        val jsonObject = JSONObject()

        // Selectable entries are sent by their tId as a string inside a target_id object. For
        // example, tId 7 becomes [{"target_id":"7"}].
        if (role != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()

            obj.put("target_id", role!!.tId.toString())

            jsonArray.put(obj)

            jsonObject.put("field_profession", jsonArray)
        }
        if (areaOfExpertise != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()

            obj.put("target_id", areaOfExpertise!!.tId.toString())

            jsonArray.put(obj)

            jsonObject.put("field_area_of_expertise", jsonArray)
        }
        // Free-text fields are trimmed and wrapped in a value object. For example, "  text "
        // becomes [{"value":"text"}].
        if (name != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", name!!.trim())
            jsonArray.put(obj)

            jsonObject.put("field_first_name", jsonArray)
        }
        // The trimmed email goes into both name and mail as a bare string in an array, with no
        // value wrapper, so the account name matches the email.
        if (email != null) {
            val jsonArray = JSONArray()
            jsonArray.put(email!!.trim())
            jsonObject.put("name", jsonArray)

            val jsonArray2 = JSONArray()
            jsonArray2.put(email!!.trim())
            jsonObject.put("mail", jsonArray2)
        }
        // The password is not trimmed, so leading or trailing spaces stay part of it.
        if (password != null) {
            val jsonArray = JSONArray()
            jsonArray.put(password!!)
            jsonObject.put("pass", jsonArray)
        }

        if (birthDate != null) {
            // Locale.US keeps the digits ASCII whatever the device locale is. For example, 5 March
            // 1990 becomes "1990-03-05".
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = dateFormat.format(birthDate!!.time)

            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", date)
            jsonArray.put(obj)
            jsonObject.put("field_date_of_birth", jsonArray)
        }

        if (gender != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", gender!!)
            jsonArray.put(obj)
            jsonObject.put("field_gender", jsonArray)
        }

        if (medicalSpecialization != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()

            obj.put("target_id", medicalSpecialization!!.tId.toString())

            jsonArray.put(obj)

            jsonObject.put("field_medical_speciality", jsonArray)
        }

        if (medicalName != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", medicalName!!.trim())
            jsonArray.put(obj)

            jsonObject.put("field_clinical_name", jsonArray)
        }

        // Each workplace gets its own value object, in list order. An empty list still adds
        // field_workplace as an empty array.
        if (workPlaces != null) {
            val jsonArray = JSONArray()

            for (it in workPlaces!!) {
                val obj = JSONObject()
                obj.put("value", it.trim())
                jsonArray.put(obj)
            }

            jsonObject.put("field_workplace", jsonArray)
        }

        if (professionalCertificate != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", professionalCertificate!!.trim())
            jsonArray.put(obj)

            jsonObject.put("field_professional_certificate", jsonArray)
        }

        if (graduationYear != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()
            obj.put("value", graduationYear!!.trim())
            jsonArray.put(obj)

            jsonObject.put("field_grad_year", jsonArray)
        }

        if (school != null) {
            val jsonArray = JSONArray()
            val obj = JSONObject()

            obj.put("target_id", school!!.tId.toString())

            jsonArray.put(obj)

            jsonObject.put("field_school", jsonArray)
        }


        // The payload is serialized only after all keys have been added, and the body is labeled
        // application/json.
        return RequestBody.create(JSON, jsonObject.toString())
    }


}
