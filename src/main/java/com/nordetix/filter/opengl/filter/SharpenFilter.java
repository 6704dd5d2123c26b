/*
 * Each channel becomes c(1 + 4s) - s x (sum of the four neighbours). The weights add up to 1, so
 * flat areas keep their colour. For example, with s = 1, a centre of 0.6 among neighbours of 0.5
 * gives 3.0 - 2.0 = 1.0, while a flat area of 0.5 stays 0.5.
 */
package com.nordetix.filter.opengl.filter;

/**
 * Unsharp sharpening against the four neighbour texels, by intensity x 4 (0 leaves the image as it
 * is).
 */
public class SharpenFilter extends SingleValueFilter {
	public SharpenFilter() {
		super(fragment("uniform float sharpness;\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    vec3 around = texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb\n" +
				"            + texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb\n" +
				"            + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb\n" +
				"            + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb;\n" +
				"    vec3 sharp = color.rgb * (1.0 + 4.0 * sharpness) - around * sharpness;\n" +
				"    gl_FragColor = vec4(clamp(sharp, 0.0, 1.0), color.a);\n" +
				"}"), "sharpness", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// For example, intensity 0.5 gives sharpness 2: the centre is weighted 9 and each
		// neighbour -2.
		return intensity * 4.0f;
	}
}
