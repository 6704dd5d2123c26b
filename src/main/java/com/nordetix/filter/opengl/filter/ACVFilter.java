package com.nordetix.filter.opengl.filter;

import android.opengl.GLES20;

import com.nordetix.filter.opengl.utils.GLProgramUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Photoshop curves (.acv): each channel runs through its curve, then through the composite RGB
 * curve, mixed in by the intensity. The curves are natural cubic splines through the file's points.
 */
public class ACVFilter extends AbsOpenGLImageFilter {
	/**
	 * curveAt maps a level 0..1 to the centre of its texel: 0 gives 0.5/256 (texel 0), 1 gives
	 * 255.5/256 (texel 255), so linear filtering returns exact table entries at the 256 levels.
	 */
	private static final String FRAGMENT_SHADER = "" +
			"precision mediump float;\n" +
			"varying vec2 textureCoordinate;\n" +
			"uniform sampler2D inputImageTexture;\n" +
			"uniform sampler2D toneCurveTexture;\n" +
			"uniform float intensity;\n" +
			"vec2 curveAt(float value)\n" +
			"{\n" +
			"    return vec2((value * 255.0 + 0.5) / 256.0, 0.5);\n" +
			"}\n" +
			"void main()\n" +
			"{\n" +
			"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
			"    vec3 curved = vec3(texture2D(toneCurveTexture, curveAt(color.r)).r,\n" +
			"            texture2D(toneCurveTexture, curveAt(color.g)).g,\n" +
			"            texture2D(toneCurveTexture, curveAt(color.b)).b);\n" +
			"    gl_FragColor = vec4(mix(color.rgb, curved, intensity), color.a);\n" +
			"}";

	/** Curve tables, 256 outputs (0..255) each: composite RGB, red, green, blue. */
	int[] mRgbCompositeCurve = identity();
	int[] mRedCurve = identity();
	int[] mGreenCurve = identity();
	int[] mBlueCurve = identity();

	/**
	 * -1 means not yet built. The texture is built from the curves at the first draw, so curves
	 * read afterwards reach it only once destroy has reset this to -1.
	 */
	private int mToneCurveTexture = -1;
	private int mToneCurveLocation;
	private int mIntensityLocation;
	private float mIntensity = 1.0f;

	public ACVFilter() {
		super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
	}

	private static int[] identity() {
		int[] curve = new int[256];
		for (int i = 0; i < curve.length; i++) {
			curve[i] = i;
		}
		return curve;
	}

	/**
	 * Reads big-endian int16s: version, curve count, then per curve a point count and (output,
	 * input) pairs. Curves after the fourth are ignored; an unreadable file keeps the curves as they
	 * were.
	 */
	public void setFromCurveFileInputStream(InputStream input) {
		try {
			DataInputStream in = new DataInputStream(input);
			// Version, read and ignored.
			in.readShort();
			int count = in.readShort();
			int[][] curves = new int[count][];
			for (int i = 0; i < count; i++) {
				int points = in.readShort();
				TreeMap<Integer, Integer> curve = new TreeMap<Integer, Integer>();
				for (int j = 0; j < points; j++) {
					// Each point is stored output first, then input. Keying the map by input sorts
					// the points by it, and a repeated input keeps its last output.
					int y = in.readShort();
					int x = in.readShort();
					curve.put(x, y);
				}
				curves[i] = createSplineCurve(curve);
			}
			// Also closes the caller's stream, but only when the whole file was read.
			in.close();
			// Copied into the existing arrays: fewer than four curves leave the rest unchanged,
			// and a read error before this point changes none of them.
			int[][] targets = new int[][] { mRgbCompositeCurve, mRedCurve, mGreenCurve, mBlueCurve };
			for (int i = 0; i < Math.min(count, targets.length); i++) {
				System.arraycopy(curves[i], 0, targets[i], 0, 256);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The natural cubic spline through the points (input -> output), held flat before the first and
	 * after the last point, rounded and clamped to 0..255.
	 */
	private static int[] createSplineCurve(TreeMap<Integer, Integer> points) {
		int n = points.size();
		// One point gives a flat curve, since every input is either at most or at least its input
		// value.
		if (n == 0) {
			return identity();
		}
		double[] x = new double[n];
		double[] y = new double[n];
		int k = 0;
		for (Map.Entry<Integer, Integer> point : points.entrySet()) {
			x[k] = point.getKey();
			y[k] = point.getValue();
			k++;
		}
		// Second derivatives, zero at both ends, from the tridiagonal system (Thomas algorithm).
		double[] sd = new double[n];
		double[] c = new double[n];
		double[] d = new double[n];
		// Forward sweep. c[0] and d[0] stay 0, which gives the natural end. h0 and h1 are never 0
		// because the map holds no repeated inputs. Collinear points such as (0,0), (64,64),
		// (128,128) give d[1] = 0, so the curve is a straight line.
		for (int i = 1; i < n - 1; i++) {
			double h0 = x[i] - x[i - 1];
			double h1 = x[i + 1] - x[i];
			double b = 2 * (h0 + h1) - h0 * c[i - 1];
			c[i] = h1 / b;
			d[i] = (6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0) - h0 * d[i - 1]) / b;
		}
		// Back substitution; sd[0] and sd[n-1] stay 0, the natural spline ends.
		for (int i = n - 2; i > 0; i--) {
			sd[i] = d[i] - c[i] * sd[i + 1];
		}
		int[] curve = new int[256];
		int segment = 0;
		for (int v = 0; v < 256; v++) {
			double value;
			if (v <= x[0]) {
				value = y[0];
			} else if (v >= x[n - 1]) {
				value = y[n - 1];
			} else {
				// v only increases, so the segment only moves forward and the whole table costs
				// one pass over the points.
				while (v > x[segment + 1]) {
					segment++;
				}
				double h = x[segment + 1] - x[segment];
				double t = (v - x[segment]) / h;
				double a = 1 - t;
				value = a * y[segment] + t * y[segment + 1]
						+ ((a * a * a - a) * sd[segment] + (t * t * t - t) * sd[segment + 1]) * h * h / 6;
			}
			// Between points the spline can overshoot, so the value is clamped after rounding.
			curve[v] = (int) Math.max(0, Math.min(255, Math.round(value)));
		}
		return curve;
	}

	@Override
	public void setSpecIntensity(float intensity) {
		// Used as the shader's mix factor, 0 for the input unchanged and 1 for the full curves;
		// not clamped.
		mIntensity = intensity;
	}

	@Override
	public void setTextureAngle(int angle) {
	}

	@Override
	public void onInited() {
		mToneCurveLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
		mIntensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
	}

	@Override
	public void onPreDrawArray() {
		if (mToneCurveTexture == -1) {
			mToneCurveTexture = createToneCurveTexture();
		}
		// The tone curve goes on unit 3, and unit 0 is made active again so later binds go to the
		// input's unit.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mToneCurveTexture);
		GLES20.glUniform1i(mToneCurveLocation, 3);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(mIntensityLocation, mIntensity);
	}

	/**
	 * A 256x1 RGBA texture: texel i holds the red, green and blue outputs for input i.
	 */
	private int createToneCurveTexture() {
		ByteBuffer bytes = ByteBuffer.allocateDirect(256 * 4);
		for (int i = 0; i < 256; i++) {
			// Each channel curve is fed through the composite curve: red[i] = 100 with
			// composite[100] = 120 stores 120.
			bytes.put((byte) mRgbCompositeCurve[mRedCurve[i]]);
			bytes.put((byte) mRgbCompositeCurve[mGreenCurve[i]]);
			bytes.put((byte) mRgbCompositeCurve[mBlueCurve[i]]);
			// Alpha is unused by the shader.
			bytes.put((byte) 255);
		}
		// Rewound after the puts so the upload reads from the first byte.
		bytes.position(0);
		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, bytes);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		return textures[0];
	}

	@Override
	public void destroy() {
		super.destroy();
		// Reset so that a draw after re-init builds a fresh texture.
		GLProgramUtils.deleteTexture(mToneCurveTexture);
		mToneCurveTexture = -1;
	}
}
