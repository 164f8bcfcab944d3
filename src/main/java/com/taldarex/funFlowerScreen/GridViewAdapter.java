/*
 * Feeds the picker grid: each cell shows one drawable id and a check box that is checked when that
 * id, as text, is in the stored favorites. A cell click flips its box, adds or removes the id in
 * storage, then redraws the grid so every box is read again from storage.
 */
package com.taldarex.funFlowerScreen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

public class GridViewAdapter extends ArrayAdapter {
	 
    private Context context;
    private int layoutResourceId; 
    private List<Integer> resourceIDList;
    /**
     * Reassigned by every getView call; each row keeps its own holder in its tag, and the click
     * code reads that tag rather than this field.
     */
    ViewHolder holder = null;
     
    public GridViewAdapter(Context context, int layoutResourceId, List<Integer> resoureIds) {
        super(context, layoutResourceId, resoureIds);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        resourceIDList = resoureIds;
    }

    public int getCount() {
        return this.resourceIDList.size();
    }

    public Object getItem(int position) {
        return this.resourceIDList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        holder = null;
		Integer item = resourceIDList.get(position);
         
        if (row == null) {
            // The inflater comes from the parent's context, cast to Activity; the context given to
            // the constructor serves only storage and toasts.
            LayoutInflater inflater = ((Activity) parent.getContext()).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);         
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.thumbnail);
            holder.imageCheck = (CheckBox) row.findViewById(R.id.chkSelect);
            // Recycled rows skip inflation and the view lookups and reuse the holder saved here.
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }
        // Row touches.
        row.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	try{
		    		SharedPreference shared = new SharedPreference();
		    		List<String> selectedImages = shared.loadFavorites(context);
					if (selectedImages != null) {
						// Guards the last favorite: with exactly one stored and this row checked,
						// a click would leave none, so a message shows instead; with one stored
						// and this row unchecked, the click adds a second.
						if (selectedImages.size() == 1){
							ViewHolder vholder = (ViewHolder) v.getTag();
							if (vholder.imageCheck.isChecked()){
								Toast.makeText(context, "Atleast one image is required.", Toast.LENGTH_SHORT).show();
							}
							else {
								ToggleCheck(v);
			    				notifyDataSetChanged();
							}
						}
						else {
							ToggleCheck(v);
		    				notifyDataSetChanged();
						}
					}
					else {
						ToggleCheck(v);
	    				notifyDataSetChanged();
					}
		    	}catch (Exception e) {
		 			e.printStackTrace();
		    	}
		    }
        });
 
        holder.image.setImageResource(item);
        // The check box tag carries the id as text, and that text is what ToggleCheck adds to or
        // removes from storage.
        holder.imageCheck.setTag(String.valueOf(item));
        SharedPreference shared = new SharedPreference();
        List<String> selectedImages = shared.loadFavorites(context);
		if (selectedImages != null) {
			if (selectedImages.contains(String.valueOf(item))) {
				holder.imageCheck.setChecked(true);
			} else {
				holder.imageCheck.setChecked(false);
			}
		} else {
			holder.imageCheck.setChecked(false);
		}
        return row;
 
    }
    
    // Row and inner image toggle.
    private void ToggleCheck(View viewrow){
    	try{
			ViewHolder vholder = (ViewHolder) viewrow.getTag();
			// The box is flipped first and its new state decides the write: checked adds the id,
			// unchecked removes it.
			vholder.imageCheck.setChecked(!vholder.imageCheck.isChecked());
			SharedPreference shared = new SharedPreference();
			if (vholder.imageCheck.isChecked()) {
				shared.addFavorite(context, String.valueOf(vholder.imageCheck.getTag()));
			} else {
				shared.removeFavorite(context, String.valueOf(vholder.imageCheck.getTag()));
			}
    	}catch (Exception e) {
 			e.printStackTrace();
    	}
    }

	static class ViewHolder
	{
	    CheckBox imageCheck;
	    ImageView image;
	}    
}
