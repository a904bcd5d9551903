/*
 * Parses the registration form's option lists from an HTTP response whose first array element
 * holds four lists, each stored as a JSON-array string, turning every entry into a RegisterField.
 * The lists are fixed once parsed. The index fields start at -1 and are var, so callers can record
 * the selected option per list. Gender and career have indices but no lists here.
 */
package pt.seldelin.medflash.data.registration

import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException

data class RegisterFields (val medicalSpeciality:List<RegisterField>,val areaOfExpertise: List<RegisterField>,val school: List<RegisterField>,
                           val roles:List<RegisterField>,var medicalSpecialityListIndex:Int = -1,var areaOfExpertiseListIndex:Int = -1,
                           var rolesListIndex:Int = -1,var genderListIndex:Int = -1,var careerListIndex:Int = -1,var schoolListIndex:Int = -1){

    companion object {
        @Throws(IOException::class, JSONException::class)
        fun parseResponseBody(responseBody: ResponseBody): RegisterFields{
            val medicalSpeciality:MutableList<RegisterField> = mutableListOf()
            val areaOfExpertise:MutableList<RegisterField> = mutableListOf()
            val school:MutableList<RegisterField> = mutableListOf()
            val role:MutableList<RegisterField> = mutableListOf()
            // The string() call consumes the response body, so a given response can be parsed only
            // once.
            val responseArray = JSONArray(responseBody.string())
            // Only the first element is used, and an empty array throws JSONException.
            val fieldsObject = responseArray.getJSONObject(0)

            // Each list arrives as a JSON string rather than a nested array, so it is re-parsed
            // with the JSONArray constructor, and getString throws if the key is missing.
            val medicalSpecialityArray = JSONArray(fieldsObject.getString("field_medical_speciality"))
            for(i in 0 until medicalSpecialityArray.length()){
                val medicalSpecialityObject = medicalSpecialityArray.getJSONObject(i)
                medicalSpeciality.add(RegisterField.parseJson(medicalSpecialityObject))
            }

            val areaOfExpertiseArray = JSONArray(fieldsObject.getString("field_area_of_expertise"))
            for(i in 0 until areaOfExpertiseArray.length()){
                val areaOfExpertiseObject = areaOfExpertiseArray.getJSONObject(i)
                areaOfExpertise.add(RegisterField.parseJson(areaOfExpertiseObject))
            }

            val schoolArray = JSONArray(fieldsObject.getString("field_school"))
            for(i in 0 until schoolArray.length()){
                val schoolObject = schoolArray.getJSONObject(i)
                school.add(RegisterField.parseJson(schoolObject))
            }

            // Roles come from field_profession, the same key RegisterField reads relation ids from
            // inside each entry.
            val rolesArray =  JSONArray(fieldsObject.getString("field_profession"))
            for(i in 0 until rolesArray.length()){
                val roleObject = rolesArray.getJSONObject(i)
                role.add(RegisterField.parseJson(roleObject))
            }
            // All six selection indices keep their -1 default, meaning nothing is chosen yet.
            return RegisterFields(medicalSpeciality,areaOfExpertise,school,role)
        }
    }
}
