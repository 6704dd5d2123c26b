package com.nordetix.filter.opengl.filter;

/**
 * Warms the white balance: the colour is mixed towards a warm tint by intensity x 0.4 (0 leaves the
 * image as it is), keeping its luminance.
 */
public class WhiteBalanceFilter extends SingleValueFilter {
	public WhiteBalanceFilter() {
		// The final scale brings the luma back to y. The max(…, 0.001) keeps black pixels from
		// dividing by zero.
		super(fragment("uniform float temperature;\n" +
				"const vec3 warm = vec3(0.93, 0.54, 0.0);\n" +
				"const vec3 luma = vec3(0.299, 0.587, 0.114);\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    float y = dot(color.rgb, luma);\n" +
				"    vec3 overlay = y < 0.5 ? 2.0 * y * warm : vec3(1.0) - 2.0 * (1.0 - y) * (vec3(1.0) - warm);\n" +
				"    vec3 tinted = mix(color.rgb, overlay, temperature);\n" +
				"    gl_FragColor = vec4(clamp(tinted * (y / max(dot(tinted, luma), 0.001)), 0.0, 1.0), color.a);\n" +
				"}"), "temperature", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// An intensity of 1 mixes 40% of the way towards the warm overlay; 0.5 mixes 20%.
		return intensity * 0.4f;
	}
}
