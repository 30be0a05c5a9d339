/*
 * Shows photos in a ViewPager with a row of dot indicators underneath. Image URLs come either from
 * a "reviewImages" string list or are pulled out of an "uploadedPhoto" string with Android's
 * WEB_URL pattern. Entries without "http" are then dropped and the adapter is notified. Dots are
 * built only when more than one image remains, and UploadedPhotoPageListener is given this
 * activity to follow page changes.
 */
package in.taldanex.app.activity.productModule;

import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PhotoPagerAdapter;
import app.callbacks.ResetAlphaClickListener;
import app.listeners2.UploadedPhotoPageListener;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadedPhoto extends BaseActivity
{
	public static final int DEFAULT_START_INDEX = 0;
	public ViewPager photoPager;
	public PhotoPagerAdapter photoAdapter;
	public LinearLayout pagerDots;
	public ImageView[] dotViews;
	public ArrayList<String> imageUrls = new ArrayList<>();
	public Toolbar toolbar;
	public String uploadedPhotoUrl = "";
	public int dotsCreated = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded_photo);
       
        Bundle extras = getIntent().getExtras();
        if (extras != null)
		{
			// When both extras are present, "reviewImages" takes priority and the "uploadedPhoto"
			// string is ignored.
			if (getIntent().hasExtra("reviewImages"))
			{
				imageUrls = extras.getStringArrayList("reviewImages");
			}
			else
			{
				uploadedPhotoUrl = extras.getString("uploadedPhoto");
				Pattern patterns = Patterns.WEB_URL;
				Matcher matcher = patterns.matcher(uploadedPhotoUrl);
				// Each URL match becomes its own entry, so a string holding two URLs separated by
				// a space gives two pages.
				while (matcher.find())
				{
					String tempUrl = matcher.group();
					imageUrls.add(tempUrl);
				}
			}
        }
		else
		{
			// With no extras there is nothing to show, so the screen closes before any view is set
			// up.
			onBackPressed();
			return;
        }

		String currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");;
		EncryptedPrefs.putEncryptedString(context, "currentPage", "uploaded-photos");
		EncryptedPrefs.putEncryptedString(context, "pId", "35");
       
        toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView toolbarLogo = (ImageView) findViewById(R.id.toolbarLogo);
		setupToolbar(toolbar, toolbarLogo);
		
		photoPager = (ViewPager) findViewById(R.id.vp_uploaded_images);
		photoAdapter = new PhotoPagerAdapter(context, imageUrls);
		photoPager.setAdapter(photoAdapter);
		pagerDots = (LinearLayout) findViewById(R.id.ll_pager_dots);
		
		for (int i = 0; i < imageUrls.size(); i++)
		{
			if (!imageUrls.get(i).contains("http"))
			{
				imageUrls.remove(i);
				i--;
			}
		}
		
		if (photoAdapter != null)
		{
			photoAdapter.notifyDataSetChanged();
		}
		
		if (imageUrls.size() > 1)
		{
			// dotsCreated makes sure the dot views are built and added to the layout only once for
			// this activity.
			if (dotsCreated == 0)
			{
				dotViews = new ImageView[imageUrls.size()];
				
				for (int i = 0; i < dotViews.length; i++)
				{
					dotViews[i] = new ImageView(context);
					LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// LayoutParams margins are in pixels, so the gap between dots is 20 pixels
					// regardless of screen density.
					dotLayoutParams.setMargins(10, 0, 10, 0);
					dotViews[i].setLayoutParams(dotLayoutParams);
					dotViews[i].setImageResource(R.drawable.selected_drawable);
					dotViews[i].setOnClickListener(ResetAlphaClickListener.uploadFade);
					pagerDots.addView(dotViews[i]);
					pagerDots.bringToFront();
				}
				dotsCreated++;
			}

			// Every dot is first reset to the plain drawable, then the dot for the first page is
			// marked pink; index 0 always exists because there are at least two images here.
			for (ImageView dotView : dotViews)
			{
				dotView.setImageResource(R.drawable.selected_drawable);
			}
			int startIndex = DEFAULT_START_INDEX;
			dotViews[startIndex].setImageResource(R.drawable.selected_drawable_pink);
			
			photoPager.addOnPageChangeListener(new UploadedPhotoPageListener(this));
		}
		else
		{
			// With one image or none, the dots are hidden but still take up their space.
			pagerDots.setVisibility(View.INVISIBLE);
		}
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
