/*
 * Plain data holder on the empty statistics base, with public string fields for a volume, edition,
 * section, grade, unit, subject, course, tag and object.
 */
package com.lanvonix.yxsanke_android.model.dataUpload;

public class ReservedModel extends DataStatisticModel {


    public String volume_id;
    public String edition_id;
    public String section_id;
    public String grade;
    public String unit_id;
    public String subject;
    public String course_id;
    public String tag_id;
    public String objId;
    public String objName;
    public String objType;

}
