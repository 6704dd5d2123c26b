/*
 * Shows the filter chosen in the store and lets the user download its package once. The button
 * moves from download to downloading to downloaded, and back to download after a failure. download
 * hands a GET request with downloadListener to FileDownloader. On completion the zip is unpacked,
 * the filter is registered and the change is broadcast; an unpacking error deletes the zip and
 * takes the same failure path.
 */
package com.nordetix.selfiecamera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.FilterStorePage.net.FilterDataStruct.FilterItem;
import com.nordetix.selfiecamera.analytics.FilterDownloadEvents;
import com.nordetix.selfiecamera.analytics.FilterDownloadedEvents;
import com.nordetix.selfiecamera.bean.FilterManager;
import com.nordetix.selfiecamera.download.FileDownloadListener;
import com.nordetix.selfiecamera.download.FileDownloader;
import com.nordetix.selfiecamera.download.FileRequest;
import com.nordetix.selfiecamera.utils.FilterConfigs;
import com.nordetix.selfiecamera.utils.FilterPreferences;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper.MessageTag;
import com.nordetix.sticker.zip.ZipExtractor;

import java.io.File;
import java.io.IOException;

/**
 * Shows the filter chosen in the store (FilterPreferences) with a download button. Downloading
 * saves the package zip in AppConstants.filterDownloadDir (which marks it downloaded in the store),
 * unpacks it into its own folder of AppConstants.CUSTOM_FILTER_DIR, adds it to the FilterManager
 * and tells the pages with DOWNLOAD_FILTER_CNANGE.
 */
public class FilterDownloadActivity extends BaseActivity {

    private FilterItem filterItem;
    private Button downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_download);
        filterItem = FilterPreferences.getInstance().getCurrentFilter();
        // With no filter chosen the page closes at once, and the return keeps the rest of onCreate
        // from using a null item.
        if (filterItem == null) {
            finish();
            return;
        }
        ImageLoader.getInstance().displayImage(filterItem.image1, (ImageView) findViewById(R.id.iv_filter_preview));
        ((TextView) findViewById(R.id.tv_filter_name)).setText(filterItem.name);
        downloadButton = (Button) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // A filter without a package can't be downloaded. One whose zip already exists in the
        // download folder opens as downloaded.
        if (filterItem.zipPackage == null) {
            downloadButton.setEnabled(false);
        } else if (getDownloadFile().exists()) {
            showDownloaded();
        }
    }

    private File getDownloadFile() {
        // The zip's name comes from the package address through FilterConfigs, so the existence
        // check and the download use the same path.
        return new File(AppConstants.filterDownloadDir + "/" + FilterConfigs.getFileName(filterItem.zipPackage));
    }

    private void download() {
        // Disabling the button first keeps a second tap from queueing a duplicate request while
        // this one runs.
        downloadButton.setEnabled(false);
        downloadButton.setText(R.string.str_downloading);
        FilterDownloadEvents.filterDownload(filterItem.name);
        FileDownloader.getInstance().addFileRequest(
                new FileRequest(Request.Method.GET, filterItem.zipPackage, getDownloadFile(), downloadListener));
    }

    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void onFileDownloadCompleted(File file) {
            String name = file.getName();
            // The folder is named after the zip without its extension, e.g. abc.zip unpacks into
            // CUSTOM_FILTER_DIR/abc.
            String filterDir = AppConstants.CUSTOM_FILTER_DIR + "/" + name.substring(0, name.length() - ".zip".length());
            try {
                ZipExtractor.extract(file, filterDir);
            } catch (IOException e) {
                e.printStackTrace();
                // a package that can't be unpacked is not kept as downloaded
                file.delete();
                // Reusing the failure callback shows the network toast and turns the button back
                // to download.
                onFileDownloadFailed(new VolleyError(e));
                return;
            }
            // The filter is added to the FilterManager before the DOWNLOAD_FILTER_CNANGE message
            // carries its folder to the pages.
            FilterManager.getInstance().addFilter(filterDir);
            FilterDownloadedEvents.filterDownloaded(filterItem.name);
            MessageDeliverHelper.getInstance().sendMessage(new PageMessage(MessageTag.DOWNLOAD_FILTER_CNANGE, filterDir));
            showDownloaded();
        }

        @Override
        public void onFileDownloadFailed(VolleyError error) {
            Toast.makeText(FilterDownloadActivity.this, R.string.str_net_error, Toast.LENGTH_SHORT).show();
            downloadButton.setText(R.string.str_download);
            downloadButton.setEnabled(true);
        }
    };

    private void showDownloaded() {
        downloadButton.setText(R.string.str_downloaded);
        downloadButton.setEnabled(false);
    }
}
