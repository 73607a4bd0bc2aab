/*
 * Demo screen that loads mock filter data from the textMock.json asset and opens a filter popup
 * below a divider when the label is tapped. The parsed data is set up for three levels before use.
 * The chosen indices are kept in selectIdx, so the next popup opens with the same selection.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.MockFilterData;
import com.lanvonix.yxsanke_android.ui.view.filterPopup.CustomFilterPopupWindow;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class CustomFilterActivity extends AppCompatActivity {

    private Context mContext;
    private TextView mTvFilter;
    private View line;
    //默认选中值,默认选中第一个
    int[] selectIdx = {0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_filter);
        mContext = this;
        mTvFilter = (TextView) findViewById(R.id.show_filter_popup);
        line = findViewById(R.id.line);
        String jsonStr = getFromAssets(mContext, "textMock.json");
        final MockFilterData data = RequestBase.getGson().fromJson(jsonStr, MockFilterData.class);

        // These two values override whatever the JSON held for levelCount and levelName.
        data.levelCount = 3;
        data.levelName = "学科";
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap, so the selection carries over only through
                // selectIdx.
                final CustomFilterPopupWindow filterPopupWindow = new CustomFilterPopupWindow(mContext, data, "");
                filterPopupWindow.showAsDropDown(line);
                filterPopupWindow.setSelectedButton(selectIdx);
                filterPopupWindow.setOnSureListener(new CustomFilterPopupWindow.OnSureListener() {
                    @Override
                    public void onSure(int[] obj, List<String> ids, String[] filterNames) {
                        // Only the first two indices are copied back, so selectIdx[2] keeps its
                        // initial 0.
                        selectIdx[0] = obj[0];
                        selectIdx[1] = obj[1];
                        filterPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    public static String getFromAssets(Context context, String fileName) {
        String Result = "";
        // Lines are joined without line breaks, which still leaves JSON parseable. Any read error
        // is printed, and the method then returns an empty string.
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;
    }
}
