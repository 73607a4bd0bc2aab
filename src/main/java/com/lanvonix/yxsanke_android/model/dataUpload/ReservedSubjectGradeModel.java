/*
 * Statistics model holding just a subject and a grade, which its only constructor stores as given,
 * nulls included.
 */
package com.lanvonix.yxsanke_android.model.dataUpload;

public class ReservedSubjectGradeModel extends DataStatisticModel {
    public String subject;
    public String grade;

    public ReservedSubjectGradeModel(String subject,String grade){
        this.subject = subject;
        this.grade = grade;
    }
}
