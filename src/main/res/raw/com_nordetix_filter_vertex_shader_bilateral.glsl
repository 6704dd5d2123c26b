// Nine samples along one axis, spaced by the texel offset, for the bilateral smoothing.
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
varying vec2 textureCoordinate;
varying vec2 blurCoordinates[9];

void main()
{
    gl_Position = uMVPMatrix * position;
    textureCoordinate = (uSTMatrix * inputTextureCoordinate).xy;
    vec2 step = vec2(texelWidthOffset, texelHeightOffset);
    for (int i = 0; i < 9; i++) {
        blurCoordinates[i] = textureCoordinate + step * float(i - 4);
    }
}
