/*
 * Teaches Glide to load the app's own model types as InputStreams: files, folder requests, plain
 * string URLs, person avatars, places and albums. It also adds an SVG decoder with a transcoder to
 * PictureDrawable. Most of the loader factories get the app component from MainApp, so the
 * application context must be a MainApp. The base module's configuration runs only after these
 * entries are added.
 */
package com.brivivel.android.utils.glide;

import com.caverock.androidsvg.SVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.glide.DefaultModule;
import app.imageload.AlbumModelLoaderFactory;
import app.injection.AppInjector;
import app.persons.PersonDetailModel;
import app.ui.progress.AvatarLoaderFactory;
import app.ui.progress.FileThumbnailLoaderFactory;
import app.ui.progress.ImageLoaderFactory;
import app.preview.loader.StringUrlLoaderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.Place;

import places.PlaceLoaderFactory;

import svg.SvgDecoder;
import svg.SvgDrawableTranscoder;

import java.io.InputStream;

import app.db.model.FolderRequest;

public class SelbeLorGlideModule extends DefaultModule {
    @Override
    public void configure(
            Context context, Glide glide, Registry registry) {

        // The cast throws ClassCastException if the application is not a MainApp.
        AppInjector appInjector = ((MainApp) context.getApplicationContext()).getAppComponent();
        registry.append(OCFile.class, InputStream.class, new FileThumbnailLoaderFactory(appInjector.getAppComponent()));
        registry.append(FolderRequest.class, InputStream.class, new ImageLoaderFactory(appInjector.getAppComponent()));
        // The String loader uses MainApp's cache field rather than the app component.
        registry.append(String.class, InputStream.class, new StringUrlLoaderFactory(((MainApp) context.getApplicationContext()).cache));
        // The transcoder turns a decoded SVG into a PictureDrawable, and the appended decoder
        // reads an InputStream into an SVG; together they serve SVG sources requested as
        // PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SVG.class, new SvgDecoder());

        registry.append(PersonDetailModel.class, InputStream.class, new AvatarLoaderFactory(appInjector.getAppComponent()));
        registry.append(Place.class, InputStream.class, new PlaceLoaderFactory(appInjector.getAppComponent()));
        registry.append(ClaroAlbum.class, InputStream.class, new AlbumModelLoaderFactory(appInjector.getAppComponent()));
        // Registry.append places each loader after any already registered for the same model and
        // data types, so those earlier entries are tried first.
        super.configure(context, glide, registry);

    }
}
