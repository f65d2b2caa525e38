package org.app.mydukan.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seekbar from 0 to 100 for the planner counts. setValue holds a value until apply() moves the
 * handle to it; the listener hears every new value, dragged or applied.
 */
public class CrystalSeekbar extends AppCompatSeekBar {

    private float pendingValue;

    private OnSeekbarChangeListener listener;

    public interface OnSeekbarChangeListener {
        void valueChanged(Number value);
    }

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.valueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        pendingValue = value;
    }

    /**
     * Moves the handle to the value last set, kept within 0 and 100.
     */
    public void apply() {
        setProgress(Math.round(Math.max(0, Math.min(getMax(), pendingValue))));
    }
}
