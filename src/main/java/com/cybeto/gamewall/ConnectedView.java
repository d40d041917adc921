/*
 * Grid of connected app offers backed by an ArrayAdapter that creates and reuses ConnectedItemView
 * cells. init must be called first, since it sets the click listener and creates the adapter that
 * updateView refills. Each update replaces the whole list and reads the column count from a string
 * resource.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cybeto.sdk.publisher.appoffer.AppOffer;

import java.util.List;

/**
 * Displays all the connected apps into a grid.
 */
public class ConnectedView extends GridView{
    public ConnectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectedView(Context context) {
        super(context);
    }

    public ConnectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          // Measuring with the largest size under AT_MOST lets the grid grow to the full height of
          // all its rows instead of scrolling itself, so it can sit inside an outer scroll view.
          super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                          MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));

	}
    private ArrayAdapter<AppOffer> adapter;
    
    public void init(AdapterView.OnItemClickListener onItemClickListener){
		setOnItemClickListener(onItemClickListener);
		
		// Resource ID 0 is passed because getView is overridden and never uses the default item
		// layout.
		adapter=new ArrayAdapter<AppOffer>(getContext(), 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ConnectedItemView itemView = null;
				if (convertView == null) {
					convertView = View.inflate(getContext(), getContext().getResources()
							.getIdentifier("gamewall_grid_item", "layout", getContext().getPackageName()), null);
					// The root of the inflated layout must be a ConnectedItemView or this cast
					// throws.
					itemView = (ConnectedItemView) convertView;
					itemView.init();
				}
				else{
					itemView = (ConnectedItemView) convertView;
				}
				
				AppOffer game = adapter.getItem(position);
				itemView.updateView(game);
				return convertView;
			}
		};
		setAdapter(adapter);		
	}
	

	
    public void updateView(List<AppOffer> connectedGames) {
    	
    	// Auto-notify is off so that clear and each add do not refresh the grid one by one; the
    	// single notifyDataSetChanged at the end redraws it once.
    	adapter.setNotifyOnChange( false );
    	adapter.clear();

		// The resource must hold integer text, or parseInt throws NumberFormatException; both
		// orientation branches below set this same count.
		int itemsPerRow = Integer.parseInt(getResources().getString(getContext().getResources()
				.getIdentifier("bee7_gamewall_grid_columns", "string", getContext().getPackageName())));
		
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			setNumColumns(itemsPerRow);
		}
		else{
			setNumColumns(itemsPerRow);
		}
        for (AppOffer app : connectedGames) {
        	adapter.add(app);
        }
        
        adapter.notifyDataSetChanged();
	}
	

	
}
