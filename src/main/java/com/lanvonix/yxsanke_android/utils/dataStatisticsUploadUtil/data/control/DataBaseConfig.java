/*
 * Holds string keys for three upload categories and two sort orders on the uploadTime column, plus
 * an enum that names the same three categories.
 */
package com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.data.control;

/**
 * 上传数据库相关配置类
 */

public class DataBaseConfig {

    public static final String INSTANT_UPLOAD = "InstantUploadErrorData";//实时上传

    public static final String FOR_CREATE_LOG = "DataForCreateLogTxtData";//日志上传

    public static final String WEAK_DEMAND = "WeakDemandUploadData";//弱需求统一上传

    /**
     * Order clause text: ASC lists the oldest uploadTime first and DESC the newest first.
     */
    public static final String ASC = "uploadTime asc";//升序

    public static final String DESC = "uploadTime desc";//降序

    public enum DataType {
        INSTANT_UPLOAD, FOR_CREATE_LOG, WEAK_DEMAND
    }
}
