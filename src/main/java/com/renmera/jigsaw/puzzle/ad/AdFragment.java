package com.renmera.jigsaw.puzzle.ad;

import com.renmera.jigsaw.puzzle.base.BaseFragment;

// Page whose actions may follow a full-screen video ad: the action goes in fragmentAdClose().
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        AdConfig.showVideoCount++;
        // Only every rewardAmount-th request shows a video.
        if (AdConfig.rewardAmount <= 0 || AdConfig.showVideoCount % AdConfig.rewardAmount != 0) {
            fragmentAdClose();
            return;
        }
        AdManager.getInstance()
                .setActivity(requireActivity())
                .setOnAdCloseListener(this::fragmentAdClose)
                .loadFullVideoAd(true);
    }

    // Runs when the video closes or fails to load, or at once when none is due.
    protected void fragmentAdClose() {
    }
}
