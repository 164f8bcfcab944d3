/*
 * Shows a grid of the eleven bundled images so the user can mark which ones are favorites. The
 * grid's adapter stores each mark, and the back button just closes the screen.
 */
package com.taldarex.funFlowerScreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectImage extends Activity {
	Button btnBack;
	private  GridView gridView;
	private GridViewAdapter adapter;

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimage);
		
		// Enable Back Button
		btnBack = (Button) findViewById(R.id.btnBack);
		gridView = (GridView) findViewById(R.id.gridview);
		// Get ResourceIds
		List<Integer> listImages = new ArrayList<Integer>(); 
		// The order of this list is the order of the grid cells; each value is a drawable resource
		// id that the adapter shows and saves as text.
		listImages.add(R.drawable.img1);
		listImages.add(R.drawable.img2);
		listImages.add(R.drawable.img3);
		listImages.add(R.drawable.img4);
		listImages.add(R.drawable.img5);
		listImages.add(R.drawable.img6);
		listImages.add(R.drawable.img7);
		listImages.add(R.drawable.img8);
		listImages.add(R.drawable.img9);
		listImages.add(R.drawable.img10);
		listImages.add(R.drawable.img11);
		// Set GridView
		adapter = new GridViewAdapter(getApplicationContext(), R.layout.row_grid, listImages);
		adapter.notifyDataSetChanged();
		gridView.setAdapter(adapter);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        		// Finishing returns to the settings screen, whose select-image button started this
        		// one.
        		ActivitySelectImage.this.finish();
			}
		});		
	}
}
