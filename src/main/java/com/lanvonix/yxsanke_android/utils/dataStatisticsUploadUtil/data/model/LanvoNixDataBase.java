/*
 * Empty LitePal DataSupport subclass that gives its subclasses the library's record persistence.
 */
package com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.data.model;

import org.litepal.crud.DataSupport;

public class LanvoNixDataBase extends DataSupport {
}
