// Colour lookup through a 512x512 table of 8x8 tiles: the tile is the blue level (0..63),
// red and green are the place inside the tile. Mixed in by the intensity.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float intensity;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float blue = color.b * 63.0;
    vec2 quad1;
    quad1.y = floor(floor(blue) / 8.0);
    quad1.x = floor(blue) - quad1.y * 8.0;
    vec2 quad2;
    quad2.y = floor(ceil(blue) / 8.0);
    quad2.x = ceil(blue) - quad2.y * 8.0;
    vec2 inTile = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
    vec4 looked1 = texture2D(inputImageTexture2, quad1 * 0.125 + inTile);
    vec4 looked2 = texture2D(inputImageTexture2, quad2 * 0.125 + inTile);
    vec4 looked = mix(looked1, looked2, fract(blue));
    gl_FragColor = mix(color, vec4(looked.rgb, color.a), intensity);
}
