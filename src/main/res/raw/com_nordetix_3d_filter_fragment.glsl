// Anaglyph 3D: the red-colour part from the image shifted one way, the green-blue part from it
// shifted the other way, each tinted by its colour.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec4 uColorRed;
uniform vec4 uColorGB;
uniform float offset;

void main()
{
    vec4 left = texture2D(inputImageTexture, textureCoordinate + vec2(offset, 0.0));
    vec4 right = texture2D(inputImageTexture, textureCoordinate - vec2(offset, 0.0));
    vec3 color = left.rgb * uColorRed.rgb + right.rgb * uColorGB.rgb;
    gl_FragColor = vec4(clamp(color, 0.0, 1.0), max(left.a, right.a));
}
