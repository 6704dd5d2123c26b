/*
 * Builds fixed collage layouts as lists of PathPiece polygons, plus lists of edge points for some
 * of those layouts, with every coordinate between 0 and 1. Every method is static and creates new
 * PointF, RectF and list objects on each call, so no two calls share objects. The template methods
 * give each piece a RectF along with its vertices, while templateNew2 to templateNew5 pass null
 * for the rectangle and put all pieces' vertices in one common frame. getMoveConfigNew2 and
 * getMoveConfigNew5 repeat exact vertex coordinates from templateNew2 and templateNew5, and
 * getTest1 packs the templateNew5 polygons and the getMoveConfigNew5 point groups into one
 * CollageViewDataSet, so each of these pairs must be edited together to stay equal.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView;

import android.graphics.PointF;
import android.graphics.RectF;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.MoveConfig;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.MoveUnit;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.PieceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each method is a self-contained factory, and the order in which pieces are added
 * to a list is the order callers receive them, index 0 first.
 */
public class TemplateData {
    /**
     * 样式一
     */
    public static ArrayList<PieceData> template1() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        // Three pieces: a triangle in the top half, a quadrilateral over the whole area and a
        // triangle in the right half; each RectF is given as left, top, right, bottom.
        RectF rectF1 = new RectF(0f, 0f, 1f, 0.5f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(0f, 1f);

        // Placing a vertex in its rect by x = left + px * width and y = top + py * height turns
        // (0,1) in rect (0,0,1,0.5) into (0,0.5), so by that arithmetic this triangle matches the
        // first piece of templateNew3.
        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13}, rectF1);

        RectF rectF2 = new RectF(0f, 0f, 1f, 1f);
        PointF pointF21 = new PointF(0f, 0.5f);
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(0.5f, 1f);
        PointF pointF24 = new PointF(0f, 1f);

        // The full-area rect leaves these vertices unchanged under that mapping; they equal
        // templateNew3's second piece, whose corners (1,0) and (0.5,1) lie on the two diagonals it
        // shares with the other pieces.
        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, rectF2);


        RectF rectF3 = new RectF(0.5f, 0f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 1f);
        PointF pointF32 = new PointF(1f, 1f);
        PointF pointF33 = new PointF(1f, 0f);

        // In rect (0.5,0,1,1), which is 0.5 wide, vertex (0,1) maps to (0.5,1) and (1,0) stays
        // (1,0), matching templateNew3's third piece.
        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33}, rectF3);

        // Pieces are appended in a fixed order, so an index into the returned list refers to the
        // same piece on every call.
        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * 样式一
     */
    public static ArrayList<PieceData> templatex() {
        // Builds the same three rects and vertex lists as template1, value for value, but with its
        // own new objects.
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        RectF rectF1 = new RectF(0f, 0f, 1f, 0.5f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(0f, 1f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13}, rectF1);

        RectF rectF2 = new RectF(0f, 0f, 1f, 1f);
        PointF pointF21 = new PointF(0f, 0.5f);
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(0.5f, 1f);
        PointF pointF24 = new PointF(0f, 1f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, rectF2);


        RectF rectF3 = new RectF(0.5f, 0f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 1f);
        PointF pointF32 = new PointF(1f, 1f);
        PointF pointF33 = new PointF(1f, 0f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33}, rectF3);

        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * 样式二
     */
    public static ArrayList<PieceData> template2() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        // Three full-width bands stacked top to bottom with edges at 0.33 and 0.66, so their
        // heights are 0.33, 0.33 and 0.34 rather than exact thirds.
        RectF rectF1 = new RectF(0f, 0f, 1f, 0.33f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(1f, 1f);
        PointF pointF14 = new PointF(0, 1f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, rectF1);

        RectF rectF2 = new RectF(0f, 0.33f, 1f, 0.66f);
        PointF pointF21 = new PointF(0f, 0.0f);
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(1f, 1f);
        PointF pointF24 = new PointF(0f, 1f);

        // Each band's vertices are the 0 to 1 corners; mapped through rect (0,0.33,1,0.66), for
        // example, (0,0) becomes (0,0.33) and (1,1) becomes (1,0.66), which are the corners
        // templateNew1 lists for its second piece.
        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, rectF2);


        RectF rectF3 = new RectF(0.0f, 0.66f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 0f);
        PointF pointF32 = new PointF(1f, 0f);
        PointF pointF33 = new PointF(1f, 1f);
        PointF pointF34 = new PointF(0f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34}, rectF3);

        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);

        return pieceDatas;
    }

    /**
     * 样式三
     */
    public static ArrayList<PieceData> template3() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();
        // Unlike template2, these rects overlap: the middle one spans 0.25 to 0.75 and covers half
        // of each outer band, and the vertex lists use uneven y values such as 0.5 and 0.75 on one
        // edge, which makes the inner edges slant.
        RectF rectF1 = new RectF(0f, 0f, 1f, 0.5f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(1f, 0.5f);
        PointF pointF14 = new PointF(0, 0.75f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, rectF1);

        RectF rectF2 = new RectF(0f, 0.25f, 1f, 0.75f);
        PointF pointF21 = new PointF(0f, 0.25f);
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(1f, 1f);
        PointF pointF24 = new PointF(0f, 0.75f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, rectF2);


        RectF rectF3 = new RectF(0.0f, 0.5f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 0.25f);
        PointF pointF32 = new PointF(1f, 0.5f);
        PointF pointF33 = new PointF(1f, 1f);
        PointF pointF34 = new PointF(0f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34}, rectF3);

        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * 样式四
     */
    public static ArrayList<PieceData> template4() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        // Three triangles: one over the whole area from the top-left corner, one in the bottom
        // half with vertex (0.5,0) on its rect's top edge, and one in the right half with vertex
        // (0,0.5) on its rect's left edge.
        RectF rectF1 = new RectF(0f, 0f, 1f, 1f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(0f, 1f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13}, rectF1);

        RectF rectF2 = new RectF(0f, 0.5f, 1f, 1f);
        PointF pointF21 = new PointF(0f, 1f);
        PointF pointF22 = new PointF(0.5f, 0f);
        PointF pointF23 = new PointF(1f, 1f);


        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23}, rectF2);


        RectF rectF3 = new RectF(0.5f, 0f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 0.5f);
        PointF pointF32 = new PointF(1f, 1f);
        PointF pointF33 = new PointF(1f, 0f);


        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33}, rectF3);

        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /*******新模板*************************************************************************************/
    public static ArrayList<PieceData> templateNew1() {
        // Same three bands as template2, but here the vertices already carry the band positions,
        // e.g. (0,0.33) to (1,0.66) for the middle piece, repeating the rect corners instead of
        // spanning 0 to 1.
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        RectF rectF1 = new RectF(0f, 0f, 1f, 0.33f);
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(1, 0.33f);
        PointF pointF14 = new PointF(0f, 0.33f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, rectF1);

        RectF rectF2 = new RectF(0f, 0.33f, 1f, 0.66f);
        PointF pointF21 = new PointF(0f, 0.33f);
        PointF pointF22 = new PointF(1f, 0.33f);
        PointF pointF23 = new PointF(1f, 0.66f);
        PointF pointF24 = new PointF(0f, 0.66f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, rectF2);


        RectF rectF3 = new RectF(0.0f, 0.66f, 1f, 1f);
        PointF pointF31 = new PointF(0f, 0.66f);
        PointF pointF32 = new PointF(1f, 0.66f);
        PointF pointF33 = new PointF(1f, 1f);
        PointF pointF34 = new PointF(0f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34}, rectF3);

        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * Three stacked bands with sloping inner edges: the first runs from (1,0.33) down to (0,0.43),
     * the second from (1,0.66) to (0,0.56). Each neighbouring pair repeats those two points in its
     * own list, so changing an edge means changing both lists.
     */
    public static ArrayList<PieceData> templateNew2() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();

        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(1, 0.33f);
        PointF pointF14 = new PointF(0f, 0.43f);

        // No RectF is supplied here; only the vertex list describes the piece.
        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, null);

        PointF pointF21 = new PointF(0f, 0.43f);
        PointF pointF22 = new PointF(1f, 0.33f);
        PointF pointF23 = new PointF(1f, 0.66f);
        PointF pointF24 = new PointF(0f, 0.56f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, null);
        PointF pointF31 = new PointF(0f, 0.56f);
        PointF pointF32 = new PointF(1f, 0.66f);
        PointF pointF33 = new PointF(1f, 1f);
        PointF pointF34 = new PointF(0f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34}, null);
        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * Lists the two inner edges of templateNew2 by their end points: the first config holds the
     * lower edge (1,0.66)-(0,0.56) and the second holds the upper edge (1,0.33)-(0,0.43). Both
     * pass 0 as the first argument, as do the groups along horizontal lines in getMoveConfigNew5.
     */
    public static List<MoveConfig> getMoveConfigNew2() {
        List<MoveConfig> configs = new ArrayList<>();

        // Each MoveUnit gets a new PointF, so it shares only coordinate values with the piece
        // vertices, not the objects; every MoveUnit in this class is given two null arguments.
        MoveUnit moveUnit11 = new MoveUnit(new PointF(1f, 0.66f), null, null);
        MoveUnit moveUnit12 = new MoveUnit(new PointF(0f, 0.56f), null, null);
        MoveUnit[] moveUnits1 = new MoveUnit[]{moveUnit11, moveUnit12};
        MoveConfig moveConfig1 = new MoveConfig(0, moveUnits1);

        MoveUnit moveUnit21 = new MoveUnit(new PointF(1f, 0.33f), null, null);
        MoveUnit moveUnit22 = new MoveUnit(new PointF(0f, 0.43f), null, null);
        MoveUnit[] moveUnits2 = new MoveUnit[]{moveUnit21, moveUnit22};
        MoveConfig moveConfig2 = new MoveConfig(0, moveUnits2);

        configs.add(moveConfig1);
        configs.add(moveConfig2);


        return configs;
    }


    /**
     * A diagonal three-piece split: a top-left triangle, a bottom-right triangle, and a
     * quadrilateral between them that shares edge (0,0.5)-(1,0) with the first and edge
     * (0.5,1)-(1,0) with the third.
     */
    public static ArrayList<PieceData> templateNew3() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(0f, 0.5f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13}, null);

        PointF pointF21 = new PointF(0f, 0.5f);
        // (1,0) appears in all three vertex lists, the one point every piece shares.
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(0.5f, 1.0f);
        PointF pointF24 = new PointF(0f, 1f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, null);
        PointF pointF31 = new PointF(0.5f, 1f);
        PointF pointF32 = new PointF(1f, 0f);
        PointF pointF33 = new PointF(1f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33}, null);
        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * Three pieces meet at the inner point (0.6,0.5): a top-left quadrilateral, a small top-right
     * quadrilateral and a five-sided lower piece whose top edge runs from (0,0.7) through
     * (0.6,0.5) to (1,0.2).
     */
    public static ArrayList<PieceData> templateNew4() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(0.4f, 0f);
        PointF pointF13 = new PointF(0.6f, 0.5f);
        PointF pointF14 = new PointF(0f, 0.7f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, null);

        PointF pointF21 = new PointF(0.4f, 0);
        PointF pointF22 = new PointF(1f, 0f);
        PointF pointF23 = new PointF(1f, 0.2f);
        PointF pointF24 = new PointF(0.6f, 0.5f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, null);
        PointF pointF31 = new PointF(0f, 0.7f);
        PointF pointF32 = new PointF(0.6f, 0.5f);
        PointF pointF33 = new PointF(1f, 0.2f);
        PointF pointF34 = new PointF(1, 1f);
        PointF pointF35 = new PointF(0f, 1f);

        // PathPiece is given five vertices here, so its point array is not limited to three or
        // four entries.
        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34, pointF35}, null);
        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);
        return pieceDatas;
    }

    /**
     * A full-width top band down to y 0.33, a left column 0.33 wide split at y 0.66 into two
     * cells, and a large lower-right piece added last, four pieces in all.
     */
    public static ArrayList<PieceData> templateNew5() {
        ArrayList<PieceData> pieceDatas = new ArrayList<>();
        PointF pointF11 = new PointF(0f, 0f);
        PointF pointF12 = new PointF(1f, 0f);
        PointF pointF13 = new PointF(1f, 0.33f);
        PointF pointF14 = new PointF(0f, 0.33f);

        PathPiece pathPiece1 = new PathPiece(new PointF[]{pointF11, pointF12, pointF13, pointF14}, null);

        PointF pointF21 = new PointF(0f, 0.33f);
        PointF pointF22 = new PointF(0.33f, 0.33f);
        PointF pointF23 = new PointF(0.33f, 0.66f);
        PointF pointF24 = new PointF(0f, 0.66f);

        PathPiece pathPiece2 = new PathPiece(new PointF[]{pointF21, pointF22, pointF23, pointF24}, null);
        PointF pointF31 = new PointF(0f, 0.66f);
        PointF pointF32 = new PointF(0.33f, 0.66f);
        PointF pointF33 = new PointF(0.33f, 1f);
        PointF pointF34 = new PointF(0f, 1f);

        PathPiece pathPiece3 = new PathPiece(new PointF[]{pointF31, pointF32, pointF33, pointF34}, null);
        pieceDatas.add(pathPiece1);
        pieceDatas.add(pathPiece2);
        pieceDatas.add(pathPiece3);

        // The fourth piece is added after the first three, so it has index 3; its corner
        // (0.33,0.33) is also a vertex of the second piece and lies on the first piece's bottom
        // edge.
        PointF pointF41 = new PointF(0.33f, 0.33f);
        PointF pointF42 = new PointF(1f, 0.33f);
        PointF pointF43 = new PointF(1f, 1f);
        PointF pointF44 = new PointF(0.33f, 1f);

        PathPiece pathPiece4 = new PathPiece(new PointF[]{pointF41, pointF42, pointF43, pointF44}, null);
        pieceDatas.add(pathPiece4);
        return pieceDatas;
    }

    /**
     * Three edge groups for templateNew5: the line y 0.33 across the full width, the short line y
     * 0.66 under the left column, and the vertical line x 0.33. The vertical group is the only one
     * whose points share an x value and the only one passed 1 instead of 0.
     */
    public static List<MoveConfig> getMoveConfigNew5() {
        List<MoveConfig> configs = new ArrayList<>();
        MoveUnit moveUnit11 = new MoveUnit(new PointF(1f, 0.33f), null, null);
        MoveUnit moveUnit12 = new MoveUnit(new PointF(0f, 0.33f), null, null);
        // (0.33,0.33) is where the vertical line meets y 0.33, so it appears here and again in the
        // third group; this group's order is right end, left end, then that junction, not left to
        // right.
        MoveUnit moveUnit13 = new MoveUnit(new PointF(0.33f, 0.33f), null, null);
        MoveUnit[] moveUnits1 = new MoveUnit[]{moveUnit11, moveUnit12, moveUnit13};
        MoveConfig moveConfig1 = new MoveConfig(0, moveUnits1);

        MoveUnit moveUnit21 = new MoveUnit(new PointF(0f, 0.66f), null, null);
        MoveUnit moveUnit22 = new MoveUnit(new PointF(0.33f, 0.66f), null, null);
        MoveUnit[] moveUnits2 = new MoveUnit[]{moveUnit21, moveUnit22};
        MoveConfig moveConfig2 = new MoveConfig(0, moveUnits2);


        MoveUnit moveUnit31 = new MoveUnit(new PointF(0.33f, 0.33f), null, null);
        MoveUnit moveUnit32 = new MoveUnit(new PointF(0.33f, 1f), null, null);
        // The points are the two ends of the vertical line followed by its junction with y 0.66.
        MoveUnit moveUnit33 = new MoveUnit(new PointF(0.33f, 0.66f), null, null);
        MoveUnit[] moveUnits3 = new MoveUnit[]{moveUnit31, moveUnit32, moveUnit33};
        MoveConfig moveConfig3 = new MoveConfig(1, moveUnits3);


        configs.add(moveConfig1);
        configs.add(moveConfig2);
        configs.add(moveConfig3);

        return configs;
    }


    /**
     * Packs the same four polygons as templateNew5 and the same three point groups as
     * getMoveConfigNew5 into one CollageViewDataSet as plain PointF arrays, without the 0 or 1
     * value that each MoveConfig receives.
     */
    public static CollageViewDataSet getTest1() {
        List<PointF[]> borderPointFs = new ArrayList<>();
        PointF pointF11 = new PointF(0, 0);
        PointF pointF12 = new PointF(1, 0);
        PointF pointF13 = new PointF(1, 0.33f);
        PointF pointF14 = new PointF(0, 0.33f);
        PointF[] pointFs1 = new PointF[]{pointF11, pointF12, pointF13, pointF14};
        borderPointFs.add(pointFs1);

        PointF pointF21 = new PointF(0, 0.33f);
        PointF pointF22 = new PointF(0.33f, 0.33f);
        PointF pointF23 = new PointF(0.33f, 0.66f);
        PointF pointF24 = new PointF(0, 0.66f);
        PointF[] pointFs2 = new PointF[]{pointF21, pointF22, pointF23, pointF24};
        borderPointFs.add(pointFs2);

        PointF pointF31 = new PointF(0, 0.66f);
        PointF pointF32 = new PointF(0.33f, 0.66f);
        PointF pointF33 = new PointF(0.33f, 1f);
        PointF pointF34 = new PointF(0, 1f);
        PointF[] pointFs3 = new PointF[]{pointF31, pointF32, pointF33, pointF34};
        borderPointFs.add(pointFs3);

        PointF pointF41 = new PointF(0.33f, 0.33f);
        PointF pointF42 = new PointF(1, 0.33f);
        PointF pointF43 = new PointF(1, 1f);
        PointF pointF44 = new PointF(0.33f, 1f);
        PointF[] pointFs4 = new PointF[]{pointF41, pointF42, pointF43, pointF44};
        borderPointFs.add(pointFs4);

        // Move lines keep the same point order as the MoveUnit arrays in getMoveConfigNew5, e.g.
        // (1,0.33), (0,0.33), (0.33,0.33) for the first group.
        List<PointF[]> movelines = new ArrayList<>();
        PointF pointF51 = new PointF(1f, 0.33f);
        PointF pointF52 = new PointF(0, 0.33f);
        PointF pointF53 = new PointF(0.33f, 0.33f);
        movelines.add(new PointF[]{pointF51, pointF52, pointF53});


        PointF pointF61 = new PointF(0, 0.66f);
        PointF pointF62 = new PointF(0.33f, 0.66f);
        movelines.add(new PointF[]{pointF61, pointF62});


        PointF pointF71 = new PointF(0.33f, 0.33f);
        PointF pointF72 = new PointF(0.33f, 1f);
        PointF pointF73 = new PointF(0.33f, 0.66f);
        movelines.add(new PointF[]{pointF71, pointF72, pointF73});

        // The data set is built with the no-argument constructor and filled only through the
        // border-point and move-line setters.
        CollageViewDataSet dataSet = new CollageViewDataSet();
        dataSet.setBorderPoints(borderPointFs);
        dataSet.setMoveLinePoints(movelines);

        return dataSet;
    }
}
