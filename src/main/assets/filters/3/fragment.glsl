precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform vec4 tint;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 toned = gray * tint.rgb;
    gl_FragColor = vec4(mix(color.rgb, toned, intensity), color.a);
}
