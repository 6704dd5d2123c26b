package com.nordetix.filter.opengl.filter;

/**
 * Square blocks of intensity x 1/20 of the width (0 leaves the image as it is), each the colour of
 * its centre.
 */
public class PixelationFilter extends SingleValueFilter {
	public PixelationFilter() {
		// texelSize.y / texelSize.x is width / height, so a block's height in texture units is
		// scaled to keep it square. Before the size is known, texelSize is 0 and the aspect is
		// taken as 1.
		super(fragment("uniform float pixel;\n" +
				"void main()\n" +
				"{\n" +
				"    vec2 coordinate = textureCoordinate;\n" +
				"    if (pixel > 0.0) {\n" +
				"        float aspect = texelSize.y > 0.0 ? texelSize.y / texelSize.x : 1.0;\n" +
				"        vec2 block = vec2(pixel, pixel * aspect);\n" +
				"        coordinate = block * (floor(textureCoordinate / block) + 0.5);\n" +
				"    }\n" +
				"    gl_FragColor = texture2D(inputImageTexture, coordinate);\n" +
				"}"), "pixel", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// An intensity of 1 gives blocks 0.05 of the width, so 20 across. An intensity of 0.5
		// gives 40 across.
		return intensity / 20.0f;
	}
}
