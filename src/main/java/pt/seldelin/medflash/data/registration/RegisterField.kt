/*
 * Holds one registration option with an optional name and id plus linked profession ids, built
 * from a server JSON object and turned back into a small JSON string.
 */
package pt.seldelin.medflash.data.registration

import org.json.JSONException
import org.json.JSONObject

data class RegisterField (val name:String?, val tId:Long?,val relationTIds: List<Long>){

    companion object {
        @Throws(JSONException::class)
        fun parseJson(obj: JSONObject): RegisterField{
            // A missing or malformed field_profession array is caught below, so the field still
            // parses with whatever ids were read before the failure, possibly none.
            val relations:MutableList<Long> = mutableListOf()
            try{
                val professionArray = obj.getJSONArray("field_profession")
                for(i in 0 until professionArray.length()){
                    val relationTId = professionArray.getLong(i)
                    relations.add(relationTId)
                }

            }catch (e:JSONException){
                e.printStackTrace()
            }

                    // The tid is read as a string and converted, so "42" becomes 42L, and absent
                    // keys give null.
                    return RegisterField(
                            if(obj.has("name")) obj.getString("name") else null,
                            if(obj.has("tid")) obj.getString("tid").toLong() else null,
                            relations
                    )



        }
    }

    @Throws(JSONException::class)
    fun toJson():String{
        val jsonObject =  JSONObject()
        jsonObject.put("name",name)
        jsonObject.put("tId",tId)
        return jsonObject.toString()
    }

}
