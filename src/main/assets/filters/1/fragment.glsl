precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform float warmth;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 warm = clamp(color.rgb + vec3(warmth, warmth * 0.4, -warmth), 0.0, 1.0);
    gl_FragColor = vec4(mix(color.rgb, warm, intensity), color.a);
}
