/*
 * Robolectric shadows that give the equalizer and visualizer the values a phone reports.
 * PhoneEqualizer answers parameter queries by reading the parameter id at byte 0 of the key and an
 * argument at byte 4 when the key is long enough. It returns its answers in native byte order and
 * passes any other id on to ShadowEqualizer. PhoneVisualizer gives a capture-size range and a
 * maximum capture rate. Tests turn both shadows on through @Config.
 */
package com.AT.start;

import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;

/** What a phone's audio effects give and Robolectric's lack: equalizer presets and capture sizes. */
public final class PhoneAudio {
	public static final String[] PRESETS = { "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal",
			"Hip Hop", "Jazz", "Pop", "Rock" };
	public static final short[] LEVEL_RANGE = { -1500, 1500 };

	@Implements(Equalizer.class)
	public static class PhoneEqualizer extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
			ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
			// Keys shorter than 8 bytes carry no argument, so the argument defaults to 0.
			int arg = k.remaining() >= 8 ? k.getInt(4) : 0;
			switch (k.getInt(0)) {
			case Equalizer.PARAM_LEVEL_RANGE:
				return shorts(LEVEL_RANGE);
			case Equalizer.PARAM_BAND_LEVEL:
				return shorts((short) 0);
			case Equalizer.PARAM_CENTER_FREQ:
				return Optional.of((ByteBuffer) ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
						.putInt(0, 60000 << (2 * arg)));
			case Equalizer.PARAM_CURRENT_PRESET:
				return shorts((short) 0);
			case Equalizer.PARAM_GET_NUM_OF_PRESETS:
				return shorts((short) PRESETS.length);
			case Equalizer.PARAM_GET_PRESET_NAME:
				// Preset names are returned as zero-terminated ISO-8859-1 bytes.
				return Optional.of(ByteBuffer.wrap((PRESETS[arg] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
			default:
				return super.getDefaultParameter(key);
			}
		}

		private static Optional<ByteBuffer> shorts(short... values) {
			ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
			for (short value : values) buffer.putShort(value);
			// putShort moves the position forward, so the buffer is rewound for the reader to
			// start at 0.
			buffer.rewind();
			return Optional.of(buffer);
		}
	}

	@Implements(Visualizer.class)
	public static class PhoneVisualizer extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}
}
