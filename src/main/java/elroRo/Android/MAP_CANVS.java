/*
 * Wraps an Android Canvas and a map Projection for one drawing pass, converting K_G_POINT
 * geographic points to pixels and drawing circles, lines, paths, markers and outlined text. SetUp
 * must run before any drawing call, because it stores the canvas and projection, measures a
 * pixels-per-metre scale at the centre, and builds a bounding box for Is_Inside. Several calls
 * share a pen position, m_LastPnt: Move_To, the Line_To methods, the Path methods and every marker
 * set it, and the Line_To and Path_Line_To methods start their segments from it. Release drops the
 * canvas and projection until the next SetUp.
 */
package elroRo.Android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.Projection;

public class MAP_CANVS {

	private Canvas m_Canvas;

	private Projection m_Projction;

	/**
	 * Pixels per metre along longitude at the map centre, set in SetUp and used by Pixl_by_Merter.
	 */
	private double m_Pixl_in_Meter;
	private Rect m_RcClient;

	private Point m_LastPnt;


	private K_G_POINT m_Center=new K_G_POINT();

	/**
	 * Both stay null until SetUp, so Is_Inside, Max_Get and Min_Get depend on SetUp having run.
	 */
	private K_G_POINT m_Max;
	private K_G_POINT m_Min;

	private K_PAINT_TXT m_PT_TextEdg;

	private int m_ZoomLevel;

	public MAP_CANVS(){
		m_Canvas=null;
		m_Projction=null;
		m_LastPnt=new Point(0,0);
		 
		m_ZoomLevel=10;
		
		m_Max=null;
		m_Min=null;
		 
	}

	public void SetUp(Canvas ex_Canvas,Projection ex_Projction,GeoPoint ex_Center, Rect ex_RcClient, int ex_LongSpan, int ex_LatiSpan){
		m_Canvas=ex_Canvas;
		m_Projction=ex_Projction;
		m_RcClient=ex_RcClient;
		this.m_Center.Copy_From(ex_Center);

		K_G_POINT Center_01=new K_G_POINT(this.m_Center);
		// The scale comes from a point 0.1 degrees east of the centre. For example, if that point
		// is 8000 m away and 400 px to the right, the scale is 400/8000 = 0.05 px per metre.
		Center_01.Offset_Log(0.1);

		float DistMeter=this.m_Center.Distance_Get(Center_01);

		Point P_Center=m_Projction.toPixels(this.m_Center.GeoPoint_Get(), null);
		Point P_Center_01=m_Projction.toPixels(Center_01.GeoPoint_Get(), null);

		double d_Pixl=P_Center_01.x-P_Center.x;
		this.m_Pixl_in_Meter = d_Pixl/DistMeter;

		m_Max=new K_G_POINT();
		m_Min=new K_G_POINT();

		// The spans are in microdegrees, hence the division by 1e6, and each side reaches 3/4 of
		// the span. A span of 2,000,000 gives 1.5 degrees on each side, a box 1.5 times the
		// visible span.
		double LogHalf=((double)ex_LongSpan)/4.0*3.0/1000000.0;
		double LatHalf=((double)ex_LatiSpan)/4.0*3.0/1000000.0;

		m_Max.Set(
				this.m_Center.Lati_Get()+LatHalf,
				this.m_Center.Logi_Get()+LogHalf
				);
		m_Min.Set(
				this.m_Center.Lati_Get()-LatHalf,
				this.m_Center.Logi_Get()-LogHalf
				);


	}

	/**
	 * After this call, any drawing call needs a new SetUp first.
	 */
	public void Release(){
		if(m_Projction!=null){
			m_Projction=null;
		}
		if(m_Canvas!=null){
			m_Canvas=null;
		}

		System.gc();
	}
	
	/**
	 * Bounds are inclusive, so a point exactly on m_Max or m_Min counts as inside.
	 */
	public boolean Is_Inside(K_G_POINT ex_Point){

		boolean Result;
		
		if( (ex_Point.Lati_Get()>m_Max.Lati_Get())
		||(ex_Point.Lati_Get()<m_Min.Lati_Get())
		||(ex_Point.Logi_Get()>m_Max.Logi_Get())
		||(ex_Point.Logi_Get()<m_Min.Logi_Get())
		){
			Result=false;
		}else{
			Result=true;
		}
		
		return Result;
	}


	public int ZoomLevel_Get() {
		return m_ZoomLevel;
	}
	public void ZoomLevel_Set(int ex_ZoomLevel) {
		m_ZoomLevel=ex_ZoomLevel;
	}

	public K_G_POINT Max_Get() {
		return m_Max;
	}
	public K_G_POINT Min_Get() {
		return m_Min;
	}

	Canvas Canvas_Get() {
		return m_Canvas;
	}

	public K_G_POINT Cenrer_Get() {
		return m_Center;
	}
	
	final Rect Rect_Get() {
		return m_RcClient;
	}

	/**
	 * Uses the scale measured at the centre, so 200 m at 0.05 px/m gives 10 px.
	 */
	float Pixl_by_Merter(float ex_Meter){
		
		double d= m_Pixl_in_Meter * ex_Meter;
		
		return (float)(d);
	}

	/**
	 * Passing null as the output asks the projection for a new Point on every call.
	 */
	public Point Point_by_K_G_POINT(K_G_POINT ex_SrcPnt){
		return m_Projction.toPixels(ex_SrcPnt.GeoPoint_Get(), null);
	}


	//-------------------------------------------------------------
	//	Circles
	//-------------------------------------------------------------
	public void Draw_Circle_PIX(K_G_POINT ex_Cnter,float ex_R
			 , Paint ex_Paint){
		
		// The radius is in pixels, and this method leaves the pen position unchanged.
		Point Pnt=Point_by_K_G_POINT(ex_Cnter);
		
		m_Canvas.drawCircle(Pnt.x, Pnt.y, ex_R, ex_Paint);
		 
	}

	public void Draw_Circle_MTR(K_G_POINT ex_Cnter,float ex_R_Meter
			 , Paint ex_Paint){

		float R_Pixl=this.Pixl_by_Merter(ex_R_Meter);

		Point Pnt=Point_by_K_G_POINT(ex_Cnter);
		
		m_Canvas.drawCircle(Pnt.x, Pnt.y, R_Pixl, ex_Paint);
		
	}



	public void Draw_Line(Point ex_P0,Point ex_P1
			,Paint ex_Paint) {
		m_Canvas.drawLine(ex_P0.x,ex_P0.y, ex_P1.x,ex_P1.y, ex_Paint);
	}

	/**
	 * Unlike Line_To, neither Draw_Line overload moves the pen.
	 */
	public void Draw_Line(K_G_POINT ex_P0,K_G_POINT ex_P1
			,Paint ex_Paint) {
	
		Point P0=Point_by_K_G_POINT(ex_P0);
		Point P1=Point_by_K_G_POINT(ex_P1);

		m_Canvas.drawLine(P0.x,P0.y, P1.x,P1.y, ex_Paint);
	}

	public void Draw_Line_and_Str(K_G_POINT ex_P0,K_G_POINT ex_P1
			,String ex_Str
			,Paint ex_Paint){

		Point P0=Point_by_K_G_POINT(ex_P0);
		Point P1=Point_by_K_G_POINT(ex_P1);

		m_Canvas.drawLine(P0.x,P0.y, P1.x,P1.y, ex_Paint);

		// The label sits at the integer midpoint of the segment. Requires K_PAINT_TXT_Set, because
		// m_PT_TextEdg starts as null.
		Draw_Text_Edg((P0.x+P1.x)/2, (P0.y+P1.y)/2, ex_Str);

		
	}


	public final Point CurPoint_Get(){
		return m_LastPnt;
	}

	//-------------------------------------------------------------
	//	Lines
	//-------------------------------------------------------------
	public Point Move_To(K_G_POINT ex_Pnt){
		// Sets the pen position without drawing, ready for the next Line_To.
		m_LastPnt=Point_by_K_G_POINT(ex_Pnt);
		return m_LastPnt;
	}

	public Point Move_To(Point ex_Pnt) {
		m_LastPnt=ex_Pnt;
		return m_LastPnt;
	}

	public void Line_To(K_G_POINT ex_Pnt, Paint ex_Paint) {

		Point NewPnt=Point_by_K_G_POINT(ex_Pnt);

		// A point that projects to the same pixel is skipped, and the pen advances only when a
		// segment is drawn.
		if(!m_LastPnt.equals(NewPnt.x,NewPnt.y)){
			m_Canvas.drawLine(m_LastPnt.x, m_LastPnt.y, NewPnt.x, NewPnt.y, ex_Paint);
			m_LastPnt=NewPnt;
		}
	}

	public void Line_To(K_G_POINT ex_Pnt, Paint ex_Paint,int ex_MinPix) {

		Point NewPnt=Point_by_K_G_POINT(ex_Pnt);

		// Moves smaller than ex_MinPix pixels on both axes are skipped without advancing the last
		// point, so small steps accumulate. With ex_MinPix=3 and 1 px steps, every third point draws.
		if( (abs(NewPnt.x,m_LastPnt.x)>=ex_MinPix)
		||  (abs(NewPnt.y,m_LastPnt.y)>=ex_MinPix)){
			m_Canvas.drawLine(m_LastPnt.x, m_LastPnt.y, NewPnt.x, NewPnt.y, ex_Paint);
			m_LastPnt=NewPnt;
		}
	}


	public void Path_Move_To(Path ex_Path,K_G_POINT ex_Pnt) {

		// Starts a subpath and also sets the pen, which Path_Line_To measures its threshold from.
		Point NewPnt=Point_by_K_G_POINT(ex_Pnt);
		ex_Path.moveTo(
				 NewPnt.x, NewPnt.y);
		m_LastPnt=NewPnt;
	}

	public void Path_Line_To(Path ex_Path,K_G_POINT ex_Pnt, int ex_MinPix) {

		Point NewPnt=Point_by_K_G_POINT(ex_Pnt);
		{
			// Uses the same threshold rule as the ex_MinPix overload of Line_To, but appends to
			// the path instead of drawing at once.
			if( (abs(NewPnt.x,m_LastPnt.x)>=ex_MinPix)
			||  (abs(NewPnt.y,m_LastPnt.y)>=ex_MinPix)){

				ex_Path.lineTo(
						 NewPnt.x, NewPnt.y);
				m_LastPnt=NewPnt;
			}
		}				
	}

	public void Path_Draw(Path ex_Path, Paint ex_Paint) {
 
		m_Canvas.drawPath(ex_Path, ex_Paint);

	}

	public void Draw_Path(Path ex_Path, Paint ex_Paint) {
		 
		m_Canvas.drawPath(ex_Path, ex_Paint);

	}
	
	
	
	/**
	 * Returns the absolute difference of the two values, so (3, 7) gives 4.
	 */
	int abs(int ex_Value_1, int ex_Value_2){
		
		return ex_Value_1>ex_Value_2?ex_Value_1-ex_Value_2:ex_Value_2-ex_Value_1;
	}

	//-------------------------------------------------------------
	//	Markers
	//-------------------------------------------------------------
	public void Draw_Marker_0(K_G_POINT ex_Cnter,float ex_R
			 , Paint ex_Paint){
		
		// Each marker moves the pen to its centre. This one draws an axis-aligned square with
		// sides of 2·ex_R.
		m_LastPnt=Point_by_K_G_POINT(ex_Cnter);

		Rect r=new Rect((int)(m_LastPnt.x-ex_R),	(int)(m_LastPnt.y-ex_R)
					, (int)(m_LastPnt.x+ex_R),	(int)(m_LastPnt.y+ex_R));
		 
		m_Canvas.drawRect(r,  ex_Paint);
	}
	
	public void Draw_Marker_1(K_G_POINT ex_Cnter,float ex_R
			 , Paint ex_Paint){
		
		m_LastPnt=Point_by_K_G_POINT(ex_Cnter);
	 
		// The two diagonals form an X that fits the same 2·ex_R square.
		m_Canvas.drawLine(m_LastPnt.x-ex_R, m_LastPnt.y-ex_R, m_LastPnt.x+ex_R, m_LastPnt.y+ex_R, ex_Paint);		
		m_Canvas.drawLine(m_LastPnt.x+ex_R, m_LastPnt.y-ex_R, m_LastPnt.x-ex_R, m_LastPnt.y+ex_R, ex_Paint);
	}

	public void Draw_Marker_2(K_G_POINT ex_Cnter,float ex_R
			 , Paint ex_Paint){
		
		m_LastPnt=Point_by_K_G_POINT(ex_Cnter);

		m_Canvas.drawCircle(m_LastPnt.x, m_LastPnt.y, ex_R, ex_Paint);
		
		
	}
	
	public void Draw_Marker_3(K_G_POINT ex_Cnter,float ex_R
			 , Paint ex_Paint){
		
		m_LastPnt=Point_by_K_G_POINT(ex_Cnter);
		
		Path path_r= new Path();

	 
		// Draws a diamond through the top, left, bottom and right points, each ex_R from the
		// centre.
		path_r.moveTo(m_LastPnt.x, m_LastPnt.y-ex_R);
		path_r.lineTo(m_LastPnt.x-ex_R, m_LastPnt.y);
		path_r.lineTo(m_LastPnt.x, m_LastPnt.y+ex_R);
		path_r.lineTo(m_LastPnt.x+ex_R, m_LastPnt.y);
		path_r.close();

	 
		m_Canvas.drawPath(path_r, ex_Paint);
	}

	public void Draw_Text(String ex_Str
			, float ex_X, float ex_Y
			, Paint ex_Paint) {

		m_Canvas.drawText(ex_Str, ex_X, ex_Y, ex_Paint);
	}

	public void Draw_Text_Edg(float ex_X, float ex_Y, String ex_Str){

		// The edge paint is drawn first so the text paint lies on top of the outline.
		// K_PAINT_TXT_Set must have been called before this.
		m_Canvas.drawText(ex_Str, ex_X, ex_Y, m_PT_TextEdg.Edge_Get());
		m_Canvas.drawText(ex_Str, ex_X, ex_Y, m_PT_TextEdg.Text_Get());

	}
	public void Draw_Text_Edg(K_G_POINT ex_Pnt, String ex_Str){

		Point NewPnt=Point_by_K_G_POINT(ex_Pnt);

		m_Canvas.drawText(ex_Str, NewPnt.x, NewPnt.y, m_PT_TextEdg.Edge_Get());
		m_Canvas.drawText(ex_Str, NewPnt.x, NewPnt.y, m_PT_TextEdg.Text_Get());
	}


	public void K_PAINT_TXT_Set(K_PAINT_TXT ex_PT_Txt){
		m_PT_TextEdg=ex_PT_Txt;
	}

}
