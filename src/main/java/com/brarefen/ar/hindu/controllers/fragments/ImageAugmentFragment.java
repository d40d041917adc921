/*
 * Downloads one image and shows it, reporting to the blow-up screen's AugmentListener. It reports
 * buffering when the view is created, then either started playing or playing error once the
 * download ends. The url travels in the arguments bundle. The listener is a plain field set by
 * newInstance.
 */
package com.brarefen.ar.hindu.controllers.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarefen.ar.hindu.R;
import com.brarefen.ar.hindu.controllers.activities.ACTImageBlowUp;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a feed's image augment over the blow-up screen.
 */
public class ImageAugmentFragment extends Fragment {
    private static final String TAG = "ImageAugmentFragment";
    private ACTImageBlowUp.AugmentListener listener;
    private ImageView imageView;

    public static ImageAugmentFragment newInstance(String url, ACTImageBlowUp.AugmentListener listener) {
        ImageAugmentFragment fragment = new ImageAugmentFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // Held only in this field, not in the bundle, so every use checks it for null.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ar_fragment_image_augment, container, false);
        imageView = (ImageView) view.findViewById(R.id.uiIVAugment);
        view.findViewById(R.id.uiIBAugmentClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAugmentClosed();
            }
        });
        if (listener != null) listener.onAugmentBuffering();
        // Runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so other pending
        // AsyncTasks do not delay the image.
        new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getArguments().getString("url"));
        return view;
    }

    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                InputStream in = new URL(urls[0]).openConnection().getInputStream();
                // decodeStream gives null for data it cannot decode, and onPostExecute reports
                // that as a playing error.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception e) {
                // Any failure, whether a bad url or a network error, becomes null, so the UI
                // thread has only one error path.
                Log.d(TAG, e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The fragment may be gone by the time the download ends; then nothing is shown or
            // reported.
            if (!isAdded() || listener == null) {
                return;
            }
            if (bitmap == null) {
                listener.onAugmentPlayingError();
            } else {
                imageView.setImageBitmap(bitmap);
                listener.onAugmentStartedPlaying();
            }
        }
    }
}
