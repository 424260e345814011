/*
 * Callback through which the adapters hand the tapped MediaInfo item to their owner.
 */
package com.dorraro.saver.downloader.youmakeup_studio.adapters;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;

public interface OnItemClickListener {

    void onItemClick(MediaInfo mediaInfo);

}
