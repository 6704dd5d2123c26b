// Colour lookup through the 512x512 table in inputImageTexture2 (8x8 tiles, tile = blue level),
// mixed in by the intensity; the flips mirror the image, debug shows the lookup table itself.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float intensity;
uniform int flipHorizontally;
uniform int flipVertically;
uniform int debug;

void main()
{
    vec2 coordinate = textureCoordinate;
    if (flipHorizontally == 1) {
        coordinate.x = 1.0 - coordinate.x;
    }
    if (flipVertically == 1) {
        coordinate.y = 1.0 - coordinate.y;
    }
    if (debug == 1) {
        gl_FragColor = texture2D(inputImageTexture2, coordinate);
        return;
    }
    vec4 color = texture2D(inputImageTexture, coordinate);
    float blue = color.b * 63.0;
    vec2 quad1;
    quad1.y = floor(floor(blue) / 8.0);
    quad1.x = floor(blue) - quad1.y * 8.0;
    vec2 quad2;
    quad2.y = floor(ceil(blue) / 8.0);
    quad2.x = ceil(blue) - quad2.y * 8.0;
    vec2 inTile = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
    vec4 looked = mix(texture2D(inputImageTexture2, quad1 * 0.125 + inTile),
            texture2D(inputImageTexture2, quad2 * 0.125 + inTile), fract(blue));
    gl_FragColor = mix(color, vec4(looked.rgb, color.a), intensity);
}
