package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.WidgetsTable;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user reorder the home widgets. The new order is stored as the widgets' home priority,
 * and "refresh_home" asks the home feed for a full refresh when it shows again.
 */
public class CustomizeHomeScreenActivity extends AppCompatActivity {

    private final String TAG = "CustomizeHomeScreen";
    private LinearLayout mWidgetsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_home_screen);
        mWidgetsLayout = (LinearLayout) findViewById(R.id.layout_customize_widgets);
        showWidgets();
    }

    private void showWidgets() {
        mWidgetsLayout.removeAllViews();
        final List<WidgetsTable> widgets = new ArrayList<>(DatabaseJanitor.getWidgetsTable());
        for (int i = 0; i < widgets.size(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_customize_widget, mWidgetsLayout, false);
            ((TextView) row.findViewById(R.id.textview_customize_widget_name)).setText(widgets.get(i).getSecName());
            View moveUpButton = row.findViewById(R.id.button_customize_move_up);
            final int position = i;
            moveUpButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            moveUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    widgets.add(position - 1, widgets.remove(position));
                    saveOrder(widgets);
                    showWidgets();
                }
            });
            mWidgetsLayout.addView(row);
        }
    }

    private void saveOrder(List<WidgetsTable> widgets) {
        Log.i(TAG, "saveOrder: " + widgets.size() + " widgets");
        Realm realm = TheHindu.getRealmInstance();
        realm.beginTransaction();
        for (int i = 0; i < widgets.size(); i++) {
            WidgetsTable widget = widgets.get(i);
            realm.copyToRealmOrUpdate(new WidgetsTable(widget.getSecId(), widget.getParentSecId(), i + 1, 0,
                    widget.getSecName(), widget.getType()));
        }
        realm.commitTransaction();
        SharedPreferenceHelper.putBoolean(this, "refresh_home", true);
    }
}
