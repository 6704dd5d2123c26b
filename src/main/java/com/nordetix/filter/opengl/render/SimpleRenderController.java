/*
 * A subtype of RenderController that adds no methods of its own.
 */
package com.nordetix.filter.opengl.render;

public interface SimpleRenderController extends RenderController {

}
