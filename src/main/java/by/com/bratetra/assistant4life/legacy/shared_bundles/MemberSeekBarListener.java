/*
 * Seek bar listener built around a MemberView, which it keeps in a field; none of its three
 * callbacks has a body, so seek bar events change nothing here.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.widget.SeekBar;

class MemberSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MemberView memberView;

    MemberSeekBarListener(MemberView memberView) {
        this.memberView = memberView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
