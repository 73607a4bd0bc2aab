/*
 * Empty base type extended by the reserved upload models; it declares nothing.
 */
package com.lanvonix.yxsanke_android.model.dataUpload;

public class DataStatisticModel {
}
