/*
 * Subject record: five nullable constructor properties, plus parent_id and sort defaulting to 0.
 */
package yc.com.safetyEngineer.model.bean

class SubjectInfo(
    var id: Int?,
    var sid: Long?,
    var catalogname: String?,
    var icon: String?,
    var model: String?
) {
    var parent_id: Int = 0
    var sort: Int = 0
}
