/*
 * Lazily created single instance that turns a FragmentsBean into a fragment, chosen by the bean's
 * type string.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.os.Bundle;

import com.lanvonix.yxsanke_android.model.FragmentsBean;

/**
 * 创建Fragment的工具类
 **/
public class FragmentsCreator {

    private static FragmentsCreator instance;

    public static FragmentsCreator getInstance() {
        if (instance == null) {
            instance = new FragmentsCreator();
        }
        return instance;
    }


    public BaseFLuxFragment create(FragmentsBean fragmentsBean) {
        BaseFLuxFragment fragment = null;
        // Only the "list" type is handled, and any other type returns null. The bean goes into the
        // arguments under "data", and its category id, turned into a string, becomes the message
        // tag.
        switch (fragmentsBean.getmType()) {
            case "list":
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", fragmentsBean);
                fragment = new MainActivityTabFragment();
                fragment.setArguments(bundle);
                MainActivityTabFragment fg = (MainActivityTabFragment) fragment;
                fg.setMESSAGE_TAG(fragmentsBean.getCatId() + "");
                break;
        }
        return fragment;
    }

}
