// Bilateral smoothing: a Gaussian along the axis, each sample weighted down by how far its colour
// is from the centre's (scaled by distanceNormalizationFactor), so edges stay sharp.
precision mediump float;
uniform sampler2D inputImageTexture;
uniform float distanceNormalizationFactor;
varying vec2 textureCoordinate;
varying vec2 blurCoordinates[9];

void main()
{
    vec4 centre = texture2D(inputImageTexture, blurCoordinates[4]);
    float weights[9];
    weights[0] = 0.05; weights[1] = 0.09; weights[2] = 0.12; weights[3] = 0.15; weights[4] = 0.18;
    weights[5] = 0.15; weights[6] = 0.12; weights[7] = 0.09; weights[8] = 0.05;
    vec4 sum = vec4(0.0);
    float total = 0.0;
    for (int i = 0; i < 9; i++) {
        vec4 texel = texture2D(inputImageTexture, blurCoordinates[i]);
        float closeness = 1.0 - min(distance(texel, centre) * distanceNormalizationFactor, 1.0);
        float weight = weights[i] * closeness;
        sum += texel * weight;
        total += weight;
    }
    gl_FragColor = sum / total;
}
