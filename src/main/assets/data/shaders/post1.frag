// Tints the frame by the hour: uclst2 = (blue shift, desaturation, brightness).
// The neutral value (0, 0, 1) leaves the picture as it is.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec3 uclst2;

void main()
{
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 tint = mix(c.rgb, vec3(grey), clamp(uclst2.y * 0.3, 0.0, 1.0)) * uclst2.z;
    tint.b += uclst2.x * 0.05;
    gl_FragColor = vec4(clamp(tint, 0.0, 1.0), c.a);
}
