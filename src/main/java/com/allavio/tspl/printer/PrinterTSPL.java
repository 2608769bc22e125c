package com.allavio.tspl.printer;

import LZO_Compress.LZOCompress;

import printer.label.BitmapConverter;
import printer.label.PrinterSettings;
import printer.label.TsplCommands;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import packet.PacketUtils;

import java.io.Serializable;
import java.util.ArrayList;

import legacystate.LegacyStateReader;

import port.BaseOperator;

/**
 * Builds TSPL commands, mostly through TsplCommands, and sends them through a BaseOperator.
 * Command methods return writeData's code: 1 sent, 0 refused, -1 no operator. codepage also
 * returns 1 when it sends nothing.
 */
public class PrinterTSPL implements Serializable
{
	
	/**
	 * May be null. Writes then return -1 and reads return null.
	 */
	public BaseOperator baseOperator = null;
	/**
	 * @fieldName: currentPortType
	 * @fieldType: String
	 * @Description: 当前通讯方式
	 */
	public static String currentPortType = "";
	/**
	 * @fieldName: opened
	 * @fieldType: boolean
	 * @Description: 是否打开端口
	 */
	public static boolean opened = false;
	/**
	 * @fieldName: languageEncode
	 * @fieldType: String
	 * @Description: 编码类型
	 */
	public  String languageEncode = "GBK";
	/**
	 * @fieldName: printerTag
	 * @fieldType: String
	 * @Description: 
	 */
	public String printerTag = "";

	/**
	 * Codepage names listed here are handled only by switching languageEncode. No command is sent
	 * for them.
	 */
	public static String supportedCodepages = "Default,Chinese Simplified";
	
	/**
	 * Shared by all instances and used by getPrinterSN. getPrinterStatus instead waits a fixed
	 * 2000 ms.
	 */
	public static long readTimeout = 2000;
	
	public static final int STATUS_DISCONNECT = -1; //断开连接

	public static final int STATUS_TIMEOUT = -2; //响应超时
	public static final int STATUS_OK = 0; //正常状态
	public static final int STATUS_COVER_OPENED = 1; //打印机开盖
	public static final int STATUS_NOPAPER = 2; //打印机缺纸
	public static final int STATUS_OVER_HEATING = 3; //打印机过热
	public static final int STATUS_PRINTING = 4; //打印机正在打印



	/**
	 * A null operator is accepted. Every command then returns -1.
	 */
	public PrinterTSPL(BaseOperator baseOperator,String printerTag)
	{
		this.baseOperator = baseOperator;
		this.printerTag = printerTag;
		
	}

	/***********************************************************************************
	* @Function: writeBitmapData
	* @Description: 
	* @Input: 
	* 		@param x 横向偏移
	* 		@param y	纵向偏移
	* 		@param widthByte 打印数据宽(Byte)
	* 		@param height 打印数据高(Byte)
	* 		@param mode 数据打印模式(0:OVERWRITE 1:OR 2:XOR)
	* 		@param data 打印数据
	* 		@param invert 是否反向打印
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public final int writeBitmapData(String x, String y, String widthByte, String height, String mode, byte[] data, boolean invert)
			throws Exception {
		// The header is written on its own and its result is ignored. Only the data write decides
		// the return value.
		String bitmap = "BITMAP " + x + "," + y + ","
				+ widthByte + "," + height + "," + mode + ",";
		writeData(bitmap.getBytes(languageEncode));
		// 把数据取反
		if (invert) {
			// Flips the caller's array in place, as in writeBitmapBytes.
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ 0xFF);
			}
		}
		return writeData(data);
	}

	public final byte[] getBitmapBytes(Bitmap bitmap, byte threshold,
								  byte algorithmType) throws Exception {
		return encodeBitmap(bitmap, threshold, algorithmType);
	}

	/***********************************************************************************
	* @Function: bLine
	* @Description: BLINE(b_line画线指令)用来在标签纸尾部标识一条虚线方块来定位标签位置，配 合传感器使用才有效。
	* @Input: 
	*       @param positionX 方块左上角起始坐标X
	*       @param positionY 方块左上角起始坐标Y,Y=0时为无效值
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int bLine(String positionX,String positionY){
		// Integer.valueOf throws NumberFormatException for non-numeric input before anything is
		// sent. setBLine takes ints directly.
		byte[] command = TsplCommands.bline(Integer.valueOf(positionX), Integer.valueOf(positionY));
		return writeData(command);
	}
	/***********************************************************************************
	* @Function: backFeed
	* @Description:  BACKFEED命令可指标签纸向后退进，为下一次打印做 准备，使用前必须先进行BLINE指令设置，这样才能准确的定位标签位
	*               置。BACKFEED只对剥离及撕纸打印方式有效，在切刀、切断和撕纸盒的打印 方式中则无效
	* @Input: 
	* 		@param gap : 标签纸backfeed的距离,实际距离为 参数值*0.125 mm,backfeed的最大距离为标签纸距上一 标签的距离
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int backFeed(int gap){
		byte[] command = TsplCommands.backFeed(gap);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: bar
	* @Description: BAR (bar画线指令)用来画线
	* @Input: 
	* 		@param x 条形码左上角横坐标
	* 		@param y 条形码左上角纵坐标
	* 		@param widthInDot 条形码宽度，线细/线宽
	* 		@param height 条形码高度，0为最小宽度
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int bar(String x, String y, String widthInDot, String height){
		byte[] command = TsplCommands.bar(x, y, widthInDot, height);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: bold
	* @Description: BOLD text (text加粗)用来在字符串 后面加粗
	* @Input: 
	* 		@param intensity 0-300 数字越大，字符越粗 字符宽*(1+intensity/100)
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int bold(int intensity){
		byte[] command = TsplCommands.bold(intensity);
		return writeData(command);
	}

	public int box(String startX, String startY, String endX, String endY, String thickness){
		byte[] command = TsplCommands.box(startX, startY, endX, endY, thickness);
		return writeData(command);
	}

	public void cleanReadBuff() throws Exception
	{
		// Reads in 50 ms slices and stops only when a read returns an empty array. A device that
		// keeps sending keeps this loop running.
		byte[] tempDataBuff = readData(50l);
		while (tempDataBuff.length>0)
		{
			tempDataBuff = readData(50l);
		}
	}
	

	/***********************************************************************************
	* @Function: cls
	* @Description: 清除缓冲区中的影像。
	* @Input: 
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int cls(){
		byte[] command = TsplCommands.cls();
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: codepage
	* @Description: 	由于在不同地区的语言编码有所不同，但是大多数用户基本只使用 某一种语言，所以我们在开发指令时，只需要发送标准（ASCII）+欲 用语言对应的指令编码即可（Unicode和UTF8编码不用设置）。设置 对应语言编码需要字库支持，且对应语言字符在ASCII表中是没有的。
	* @Input: 
	* 		@param charCode 语言编 码
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int codepage(String charCode){
		// languageEncode changes before the support check. Later text is therefore encoded with
		// the new charset even when no command is sent.
		languageEncode = PrinterSettings.getEncodingForCodePage(charCode);
		// contains() is a substring test on the comma-separated list. A name found there returns 1
		// and sends no CODEPAGE command.
		if (supportedCodepages.contains(charCode)) {
			return 1;
		}else {
			byte[] command = TsplCommands.codepage(charCode);
			return writeData(command);
		}
	}
	
	
	/***********************************************************************************
	* @Function: cut
	* @Description:  CUT(cut执行切刀指令)，执行一次切刀动作。
	* @Input: 
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int cut(){
		byte[] command = TsplCommands.cut();
		return writeData(command);
	}
	
	
	
	/***********************************************************************************
	* @Function: dMatrix
	* @Description:  DMATRIX用来打印DataMatrix二维码。
	* @Input: 
	* 		@param startX 条码开始位置
	* 		@param startY 条码开始位置
	* 		@param cellWidth 单元的宽度 (取值范围 0-10, 选取“0”表示自动调整)
	* 		@param cellHeight 单元的高度(取值范围 0-10, 选取“0”表示自动调整)
	* 		@param shape 矩阵模式（取值范围 0-2，0-正方形，1-长方形，2-自动）
	* 		@param size 限制矩阵大小(取值范围1-20)，0表示没效果
	* 		@param rotation 旋转角度 （取值范围 0-3, 0- 0; 1- 90; 2- 180; 3- 270 deg）
	* 		@param content 存储在二维码中的内容
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int dMatrix(String startX, String startY, String cellWidth,
					   String cellHeight, String shape, String size, String rotation,
					   String content) {
		byte[] command = TsplCommands.dataMatrix(startX, startY, cellWidth, cellHeight, shape,
				size, rotation, content);
		return writeData(command);
	}

	/***********************************************************************************
	* @Function: density
	* @Description:  DENSITY(density调节打印浓度指令)，用来set printer的打印浓度。
	* @Input: 
	*       @param density//打印浓度值（取值范围1―15）
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int density(String density){
		byte[] command = TsplCommands.density(density);
		return writeData(command);
	}

	/***********************************************************************************
	* @Function: direction
	* @Description: 反向打印，设置反向打印。
	* @Input:
	* 		@param direction 打印方向 （0/1）
	* @Output:
	* 		@return
	* @Others:
	**********************************************************************************/
	public int direction(String direction){
		byte command[] = TsplCommands.direction(direction);
		return writeData(command);
	}


	public int erase(String x, String y, String width, String height) {
		byte[] command = TsplCommands.erase(x, y, width, height);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: feed
	* @Description: AX 指定走纸长度
	* @Input: 
	* 		@param feed  The length measured in dot-line required to feed 
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int feed(String feed){
		byte[] command = TsplCommands.feed(feed);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: formFeed
	* @Description: 此指令令打印机退出等待接受状态，执行并执行下一条。
	* @Input: 
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int formFeed(){
		byte[] command = TsplCommands.formFeed();
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: gap
	* @Description: 纸距与缝线的位置
	* @Input: 
	* 		@param height_m 一标签纸距的高度
	* 		@param offset_m 偏移量,0 正偏 负偏
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int gap(String height_m,String offset_m){
		byte[] command = TsplCommands.gap(height_m, offset_m);
		return writeData(command);
	}

	/**
	 * 获得语言编码
	 * 
	 * @return 编码表
	 * 
	 */
	public String getLanguageEncode() {
		return languageEncode;
	}
	
	
	/***********************************************************************************
	* @Function: getPrinterSN
	* @Description: 获取打印机序列号
	* @Input: 
	* @Output:
	* 		@return	序列号，失败时为空字符串
	* @Others: 
	**********************************************************************************/
	public String getPrinterSN() {
		String serialNumber = "";
		try {
			cleanReadBuff();
			byte[] command = TsplCommands.buildBinaryPacket(PacketUtils.intToBytes(1), 1, 32);
			// Only a negative result (no operator) returns "" here. A write that returned 0 still
			// tries to read.
			if (writeData(command) < 0) {
				return "";
			}
			// Waits up to the shared static readTimeout, which is 2000 ms unless it has been
			// changed.
			byte[] recData = readData(readTimeout);
			// The reply is decoded with the platform default charset, not languageEncode. A null
			// or empty reply leaves the result as "".
			if (recData != null && recData.length != 0) {
				// 去掉不可见的控制字符
				serialNumber = new String(recData).replaceAll("\\p{C}", "");
			}
			return serialNumber;
		} catch (Exception e) {
			// Failures are only logged through LegacyStateReader.readState and returned as "".
			LegacyStateReader.readState("getPrinterSN error ->" + e.getMessage());
			return "";
		}
	}
	
	
	/***********************************************************************************
	* @Function: getPrinterStatus
	* @Description: 获取打印机状态
	* @Input: 
	* @Output:
	* 		@return	状态 -1:断开连接 -2:响应超时 0 正常 ， 1 开盖 ， 2 缺纸 ， 3 过热 ， 4 正在打印
	* @Others: 
	**********************************************************************************/
	public int getPrinterStatus() {
		int result = STATUS_DISCONNECT;
		try {
			// Stale bytes are drained first so that the reply read below belongs to this query.
			cleanReadBuff();
			byte[] command = {0x1b,'!','?',0x0d,0x0a};
			// Only -1 (no operator) is reported as disconnected here. A write that returned 0
			// still goes on to wait up to 2000 ms for a reply.
			if (writeData(command) == -1)
			{
				result = STATUS_DISCONNECT;
			} else
			{
				byte[] recData = readData(2000l);
				if (recData == null || recData.length == 0) {
					result = STATUS_TIMEOUT;
				} else {
					int indexStatu = 0;
					// A 6-byte reply holds the status byte at index 4. A reply of any other
					// non-empty length is read from index 0.
					if (recData.length == 6)
					{
						indexStatu = 4;
					} else
					{
						indexStatu = 0;
					}
					// Bits are tested in a fixed order: cover 0x1, paper 0x4, heat 0x80, printing
					// 0x20. Only the first bit found set is reported, so 0x05 gives
					// STATUS_COVER_OPENED, not STATUS_NOPAPER.
					if ((recData[indexStatu] & 0x1) == 0x1) {
						result = STATUS_COVER_OPENED;
					}
					else
					{
						if ((recData[indexStatu] & 0x4) == 0x4) {
							result = STATUS_NOPAPER;
						}
						else
							{
								if ((recData[indexStatu] & 0x80) == 0x80) {
									result = STATUS_OVER_HEATING;
								}
								else
								{
									if ((recData[indexStatu] & 0x20) == 0x20) {
										result = STATUS_PRINTING;
									}

									else
									{
										result = STATUS_OK;
									}
								}
							}
					}
				}

			}
		} catch (Exception ignored) {
			// Any exception, including one thrown while draining, is reported as
			// STATUS_DISCONNECT.
			result = STATUS_DISCONNECT;
		}
		return result;
	}

	/**
	 * 获得打印机标签
	 * 
	 * @return
	 */
	public String getPrinterTAG() {
		return printerTag;
	}
	
	
	
	/***********************************************************************************
	* @Function: home
	* @Description: 打印机回到起始位置，再次报纸后使用
	* @Input: 
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int home(){
		byte[] command = TsplCommands.home();
		return writeData(command);
	}
	

	/**
	 * 端口是否正常打开
	 * 
	 * @return
	 */
	public boolean isOpened() {
		return opened;
	}
	
	
	/***********************************************************************************
	* @Function: limitFeed
	* @Description:   LIMITFEED（limitfeed 限制输纸长度指令)，用来限制纸长的走纸。
	* @Input: 
	* 		@param limitFeed 标签走纸长度（取值范围1-24000）
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int limitFeed(String limitFeed){
		byte command[] = TsplCommands.limitFeed(limitFeed);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: maxiCode
	* @Description: MAXICODE 二维码
	* @Input: 
	* 		@param startX 横坐标 0-1000
	* 		@param startY 纵坐标 0-1000
	* 		@param mode  模式	0-6, 默认为2
	* 		@param rotation 旋转 0， 90， 180， 270
	* 		@param model 模块化0-6
	* 		@param MUS 
	* 		@param MLS 
	* 		@param content 二维码内容
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int maxiCode(String startX, String startY, String mode,
                        String rotation, String model, String MUS, String MLS,
                        String content) {
		byte command[] = TsplCommands.maxiCode(startX, startY, mode, rotation, model, MUS, MLS,
				content);
		return writeData(command);
	}
	

	
	/***********************************************************************************
	* @Function: offset
	* @Description: 文档内补零的距离
	* @Input: 
	* 		@param size_m 距离,默认为0.0
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int offset(String size_m){
		byte[] command = TsplCommands.offset(size_m);
		return writeData(command);
	}
	

	/**
	 * 断开打印端口
	 * 
	 * @return
	 */
	public boolean portClose() {
		// Returns false when there is no operator. It does not change opened.
		boolean result = false;
		if (baseOperator != null)
			result = baseOperator.close();
		return result;
	}

	/**
	 * 获得当前端口类型
	 * 
	 * @return 端口类型
	 */
	public String portType() {
		return currentPortType;
	}
	
	
	/***********************************************************************************
	* @Function: print
	* @Description: PRINT 打印标签
	* @Input: 
	* 		@param count 打印次数
	* 		@param copies 标签份数
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int print(String count,String copies) {
		byte[] command = TsplCommands.print(count, copies);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: printAreaSize
	* @Description:  SIZE 设置纸张宽高
	* @Input: 
	* 		@param width 产品纸张大小（mm 毫米）
	* 		@param height 产品纸张大小（mm 毫米）
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printAreaSize(String width,String height){
		byte[] command = TsplCommands.size(width, height);
		return writeData(command);
	}

	
	/***********************************************************************************
	* @Function: printBarcode
	* @Description: 打印默认条形码
	* @Input: 
	* 		@param content 条形码内容
	* @Output:
	* 		@return
	* @Others: 
	**********************************************************************************/
	public int printBarcode(String content) {
		return printBarcode("0","0","128","48","1","0","2","2", content);
	}
	

	public int printBlock(int startX, int startY, int lineWidth, int lineSpace, int lines, int alignment, int rotation,	int font, int fontSizeX, int fontSizeY, String content) {
		// Content is encoded with getContentBytes, so an unsupported languageEncode yields null
		// content.
		byte command[] = TsplCommands.block(startX, startY, lineWidth, lineSpace, lines, alignment, rotation,font, fontSizeX, fontSizeY, getContentBytes(content));
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: printCircle
	* @Description:   CIRCLE指令用来在标签上打印一个圆形。
	* @Input: 
	* 		@param circleWidth 圆直径
	* 		@param positionX 圆左上角X
	* 		@param positionY 圆左上角Y
	* 		@param thickness 嵌框厚度
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printCircle(int circleWidth, int positionX,int positionY, int thickness){
		byte command[] = TsplCommands.circle(circleWidth, positionX, positionY, thickness);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: printData
	* @Description:  发送文本数据
	* @Input: 
	* 		@param text 文本数据
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printData(String text) throws Exception {
		// Sends the text exactly as given, with no command wrapping or line ending.
		return writeData(text.getBytes(languageEncode));
	}

	/***********************************************************************************
	* @Function: printEllipse
	* @Description:  ELLIPSE指令用来在标签纸上打印一个椭圆形。
	* @Input: 
	* 		@param X 坐标X
	* 		@param Y 坐标Y
	* 		@param width 椭圆长轴长度
	* 		@param height 椭圆短轴长度
	* 		@param thickness 轮廓厚度
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printEllipse(int X, int Y, int width,int height, int thickness){
		byte command[] = TsplCommands.ellipse(X, Y, width, height, thickness);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: printImage
	* @Description: 打印本地图片
	* @Input: 
	* 		@param x 横向偏移
	* 		@param y 纵向偏移
	* 		@param bmpFilePath 图片的文件路径
	* 		@param invert 是否反向打印，打印正常图片传false
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printImage(String x,String y, String bmpFilePath,boolean invert) throws Exception{
		int graphicWidth = 0;
		 // decodeFile returns null for a missing or undecodable file, so getWidth throws before
		 // anything is sent. The file is decoded a second time inside getFileBitmapBytes.
		 Bitmap bitmap = BitmapFactory.decodeFile(bmpFilePath);
		    // Width is rounded up to whole bytes of 8 pixels. For example, 203 px gives 203/8 = 25
		    // plus 1, so 26 bytes, and 200 px gives exactly 25.
		    if(bitmap.getWidth()% 8 == 0){
		    	graphicWidth = bitmap.getWidth() / 8;
		    }else{
		    	graphicWidth = (bitmap.getWidth() / 8) + 1;
		    }
			String widthByte = graphicWidth+"";
			int height = bitmap.getHeight();
			String heightpx = height+"";
			byte[] bmpBuffer = getFileBitmapBytes(bmpFilePath, (byte) 0, (byte) 0);
			return writeBitmapData(x,y,widthByte,heightpx,"1",bmpBuffer,invert);
	}
	

	
	/***********************************************************************************
	* @Function: printPDF417
	* @Description: PDF417用来在标签上打印PDF417二维条形码
	* @Input: 
	* 		@param startX 二维码起始X
	* 		@param startY 二维码起始Y
	* 		@param widthInDot 横向放大倍数[2,32] 缺省为4
	* 		@param heightEachRowInDot 二维码单元行高 缺少为8
	* 		@param correctionLevel 校正等级，0-8，缺省为3
	* 		@param option 可选项，以‘,’分隔
	* 		@param content 二维码内容
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printPDF417(int startX, int startY, int widthInDot,int heightEachRowInDot, int correctionLevel,
						   ArrayList<String> option, String content) {

		// Both branches put a comma after correctionLevel. For example, level 3 with options
		// ["A","B"] sends "3" and ",A,B,", and level 3 with no options sends "3," and "".
		if (option == null || option.size() == 0) {
			byte command[] = TsplCommands.pdf417(startX, startY, widthInDot, heightEachRowInDot,
					correctionLevel + ",", "", content);
			return writeData(command);
		} else {
			String para = ",";
			for (int i = 0; i < option.size(); i++) {
				para += option.get(i) + ",";
			}
			byte command[] = TsplCommands.pdf417(startX, startY, widthInDot,
					heightEachRowInDot, correctionLevel + "", para, content);
			return writeData(command);
		}
	}
	
	
	
	/***********************************************************************************
	* @Function: printQRCode
	* @Description: 打印默认的二维码
	* @Input: 
	* 		@param content 二维码相关信息
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printQRCode(String content) {
		return printQRCode("0","0","H","4","A","0",content);
	}

	/***********************************************************************************
	* @Function: printText
	* @Description:  打印默认的文本
	* @Input: 
	* 		@param text 文本信息
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printText(String text) {
		return printText("0","0","0","0","1","1",1,text);
	}
	
	/***********************************************************************************
	* @Function: printWaterMark
	* @Description: 水印，打印背景水印
	* @Input: 
	* 		@param gray 灰度值
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printWaterMark(int gray){
		byte[] command = TsplCommands.watermark(gray);
		return writeData(command);
	}
	

	
	/***********************************************************************************
	* @Function: putPcx
	* @Description:  Command：PUTPCX用来打印来.PCX文件所代表的图档。
	* @Input: 
	* 		@param x 起始x坐标
	* 		@param y 起始y坐标
	* 		@param name 图片名称
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int putPcx(String x, String y,String name){
		byte[] command = TsplCommands.putPcx(x,y,name);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: readData
	* @Description: 读取打印机返回的数据
	* @Input: 
	* 		@param timeout 读取超时时间
	* @Output:
	*       @return 读到的数据，端口不可用或出错时为null
	* @Others: 
	**********************************************************************************/
	public byte[] readData(long timeout) {
		// Returns null both when there is no operator and when read throws. The exception is
		// swallowed.
		try {
			if (isOperatorAvailable()) {
				return baseOperator.read(timeout);
			}
		} catch (Exception ignored) {
		}
		return null;
	}
	
	
	/***********************************************************************************
	* @Function: reference
	* @Description: Reference X,Y ：是用来设定页面的起始参考位置，即X=0，Y=0的最原始的位置，Reference 0,0代表以页面的最左上角为起点，对于标签纸，就是标签纸最左上角的那一点。
	* @Input: 
	* 		@param x 横向点数（取值0-4096）
	* 		@param y 纵向点数（取值0-4096）
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int reference(String x,String y){
		byte[] command = TsplCommands.reference(x, y);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: reverse
	* @Description:  反转打印
	* @Input: 
	* 		@param positionX 起始X坐标
	* 		@param positionY 起始Y坐标
	* 		@param widthInDot 宽度
	* 		@param heightInDot 高度
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int reverse(String positionX,String positionY,String widthInDot,String heightInDot){
		byte[] command = TsplCommands.reverse(positionX, positionY, widthInDot, heightInDot);
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: selfTest
	* @Description:该指令为发送打印机自检数据的指令。
	* @Input: 
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int selfTest(){
		byte[] command = TsplCommands.selfTest();
		return writeData(command);
	}
	
	
	/***********************************************************************************
	* @Function: setBLine
	* @Description: BLINE(b_line画线指令)用来在标签纸尾部标识一条虚线方块来定位标签位置，配 合传感器使用才有效。
	* @Input: 
	* 		@param positionX 方块左上角起始坐标X
	* 		@param positionY 方块左上角起始坐标Y,Y=0时为无效值
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int setBLine(int positionX,int positionY){
		byte[] command = TsplCommands.bline(positionX, positionY);
		return writeData(command);
	}

	public boolean setBlackPosition(int blackPosition){

		// Unlock is sent before blackPosition is checked. An out-of-range value therefore still
		// sends this command and then returns false.
		int result = this.writeData(TsplCommands.configCommand("unlock_para"));
		// Each step aborts only on a negative result (no operator). A write that returned 0 goes
		// on to the next step.
		if(result< 0){
			return false;
		}
		byte[] data ;
		// Only 1 to 4 are accepted, and each maps to a one-byte value written to parameter 230.
		switch (blackPosition) {
			case 1:
				data = new byte[]{07};
				break;
			case 2:
				data = new byte[]{0x08};
				break;
			case 3:
				data = new byte[]{0x0D};
				break;
			case 4:
				data = new byte[]{0x0E};
				break;
			default:
				return false;

		}
		result = this.writeData(TsplCommands.buildPacketWithLength(PacketUtils.intToBytes(230), 1, data));
		if(result < 0){
			return false;
		}
		// Saving comes last, after the parameter write.
		result = this.writeData(TsplCommands.configCommand("save_param_zone"));
		if(result < 0){
			return false;
		}

		return true;
	}
	
	/**
	 * 设置语言编码
	 * 
	 * @param encode
	 *            编码
	 * 
	 */
	public void setLanguageEncode(String encode) {
		this.languageEncode = encode;
	}
	
	

	
	/***********************************************************************************
	* @Function: sound
	* @Description: SOUND打印标签完成后，响铃指令
	* @Input: 
	* 		@param level 0-9级
	* 		@param interval 时间,(100ms)
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int sound(String level,String interval){
		byte[] command = TsplCommands.sound(level, interval);
		return writeData(command);
	}

	/***********************************************************************************
	* @Function: speed
	* @Description: SPEED是用来设置prientspeed的step值。
	* @Input: 
	* 		@param speed  speed of printer 1.5 to 3
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int speed(String speed){
		byte command[] = TsplCommands.speed(speed);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: writeData
	* @Description: 发送指令数据
	* @Input: 
	* 		@param data byte格式的指令
	* @Output:
	*       @return int
	* @Others: 
	**********************************************************************************/
	public int writeData(byte[] data) {
		// Result codes are -1 for no operator, 0 when the operator refused the write, and 1 when
		// written. Callers that test "< 0" treat 0 as success.
		int result = 1;
		if (!isOperatorAvailable()) {
			result = -1;
		} else
		{
			if (!baseOperator.write(data)) {
				result = 0;
			}
		}
		return result;
	}

	/***********************************************************************************
	* @Function: printBarcode
	* @Description: 打印条形码
	* @Input: 
	* 		@param startX 起始X
	* 		@param startY 起始Y
	* 		@param code 条形码类型
	* 		@param height 条形码高度  单位：点数
	* 		@param human 是否显示下方可读字符
	* 		@param rotation 旋转角度   0 ，90 ，180 ，270
	* 		@param narrow 窄条宽
	* 		@param wide 宽条宽
	* 		@param content 条形码内容
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printBarcode(String startX, String startY, String code, String height,
			String human, String rotation, String narrow, String wide,
			String content) {
		byte[] command = TsplCommands.barcode(startX, startY, code, height, human, rotation,
				narrow, wide, content);
		return writeData(command);
	}
	

	/***********************************************************************************
	* @Function: printQRCode
	* @Description: 打印一个二维条形码
	* @Input: 
	* 		@param startX X点坐标
	* 		@param startY Y点坐标
	* 		@param ECClevel 二维码容错等级 L 7% M 15%  Q 25% H 30%
	* 		@param cellWidth [1-10], 默认为 4
	* 		@param mode M ：表示Mode (A )模式（旧型号）或Mode (N)模式 （新型号）
	* 		@param rotation 旋转角度
	* 		@param content 二维码内容字符
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printQRCode(String startX, String startY, String ECClevel, String cellWidth, String mode,
			String rotation, String content) {
		byte[] command = TsplCommands.qrCode(startX, startY, ECClevel, cellWidth, mode, rotation, content);
		return writeData(command);
	}
	
	/***********************************************************************************
	* @Function: printText
	* @Description: 根据字体、方向、大小等打印文本。
	* @Input: 
	* 		@param startX 起始x坐标
	* 		@param startY 起始Y坐标
	* 		@param font 字符类型
	* 		@param rotation 方向  0 ，90 ，180 ，270
	* 		@param xMulti x方向放大倍数 (1-10)
	* 		@param yMulti y方向放大倍数 (1-10)
	* 		@param reverse 0 无反转 1 反转
	* 		@param content 文本信息 不包括双引号 "
	* @Output:
	*       @return
	* @Others: 
	**********************************************************************************/
	public int printText(String startX, String startY, String font,	String rotation, String xMulti, String yMulti, int reverse,
						 String content) {

		// Content goes through getContentBytes, so an unsupported languageEncode yields null
		// content rather than an exception.
		return  writeData(TsplCommands.text(startX, startY, font, rotation, xMulti, yMulti, reverse,
				getContentBytes(content)));
	}
	
    /***********************************************************************************
    * @Function: printText
    * @Description: 根据字符类型获取对应文本大小，实现等比缩放
    * @Input: 
    *       @param startX 起始X坐标
    *       @param startY 起始Y坐标
    *       @param font 字符类型
    *       @param rotation 方向
    *       @param size 大小 1-7
    *       @param reverse 0 无反转 1 反转
    *       @param content 文本信息
    * @Output:
    *       @return
    * @Others: 
    **********************************************************************************/
	public int printText(String startX, String startY, String font,	String rotation, int size, int reverse,
			String content) throws Exception {

		// Sizes 1 to 7 give a square multiplier. Fonts "0" and "9" get 8*(size+1), so size 3 gives
		// "32", while other fonts get the size itself. Any other size gives "1". font must be
		// non-null.
		String xmultiplication = "3";
		String ymultiplication = "2";
		switch (size) {
			case 1:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="16";
					ymultiplication ="16";
				}else{
					xmultiplication ="1";
					ymultiplication ="1";
				}

				break;
			case 2:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="24";
					ymultiplication ="24";
				}else{
					xmultiplication ="2";
					ymultiplication ="2";
				}
				break;
			case 3:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="32";
					ymultiplication ="32";
				}else{
					xmultiplication ="3";
					ymultiplication ="3";
				}
				break;
			case 4:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="40";
					ymultiplication ="40";
				}else{
				xmultiplication ="4";
				ymultiplication ="4";
				}

				break;
			case 5:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="48";
					ymultiplication ="48";
				}else{
					xmultiplication ="5";
					ymultiplication ="5";
				}

				break;
			case 6:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="56";
					ymultiplication ="56";
				}else{
					xmultiplication ="6";
					ymultiplication ="6";
				}

				break;
			case 7:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="64";
					ymultiplication ="64";
				}else{
					xmultiplication ="7";
					ymultiplication ="7";	
				}
				
				break;

			default:
				xmultiplication ="1";
				ymultiplication ="1";
				break;
		}
		// Goes through the int-reverse overload, which encodes content with getContentBytes.
		return  printText(startX, startY, font, rotation,xmultiplication,ymultiplication,reverse,content);
	}


	// 取文本数据
	public final byte[] getContentBytes(String content) {
		// Returns null when the charset name is rejected. The error is only logged.
		byte[] contentBytes = null;
		try {
			contentBytes = content.getBytes(getLanguageEncode());
		} catch (Exception e) {
			LegacyStateReader.readState("getContentBytes error ->"
					+ e.getMessage());
		}
		return contentBytes;
	}


		public final byte[] getFileBitmapBytes(String bmpFilePath, byte threshold,
										  byte algorithmType) throws Exception {
			Bitmap bitmap = BitmapFactory.decodeFile(bmpFilePath);
			return getBitmapBytes(bitmap, threshold, algorithmType);
		}

		// 获得图片 ----
		public final byte[] encodeBitmap(Bitmap bitmap, byte threshold,
				byte algorithmType) {
			byte[] bitmapBytes = null;
			// A new converter is made for each call and configured with the given threshold and
			// algorithm.
			BitmapConverter converter = new BitmapConverter();
			converter.threshold = threshold;
			converter.dithering = algorithmType;
			bitmapBytes = converter.convert(bitmap);

			return bitmapBytes;
		}


	
	/**
	 * Checks only that the operator is non-null. It does not consult opened or the port state.
	 */
	public final boolean isOperatorAvailable() {

		if (baseOperator == null)
		{
			LegacyStateReader.readState("mBaseOperator == null");
			return false;
		}
		return true;
	}

	public int printImage(String x, String y, Bitmap bitmap, boolean invert)
			throws Exception {
		int graphicWidth = 0;
		// Same rounding up to whole bytes as the file overload. Height is the bitmap height in
		// pixels.
		if (bitmap.getWidth() % 8 == 0) {
			graphicWidth = bitmap.getWidth() / 8;
		} else {
			graphicWidth = (bitmap.getWidth() / 8) + 1;
		}
		String widthByte = graphicWidth + "";
		int height = bitmap.getHeight();
		byte[] bmpBuffer = getBitmapBytes(bitmap, (byte) 0, (byte) 0);
		return writeBitmapData(x, y, widthByte, height + "", "1", bmpBuffer,
				invert);
	}	
	/***********************************************************************************
	    * @Function: printText
	    * @Description: field.text自定义文本
	    * @Input:
	    *        @param x 起始横坐标
	    *        @param y 起始纵坐标
	    *        @param font 字体名称
	    *        @param rotation 字体索引旋转角度
	    *        @param xmultiplication 字符X方向放大倍数
	    *        @param ymultiplication 字符Y方向放大倍数
	    *        @param text 文本内容
	    * @Output:
	    *        @return
	    * @Others:
	    **********************************************************************************/
	public int printText(String x, String y, String font, String rotation, String xmultiplication, String ymultiplication, String text)
			throws Exception{
		// Font and text are wrapped in double quotes exactly as given, and the command ends with
		// CRLF.
		String message = "TEXT " + x + "," + y + ",\"" + font + "\"" + "," + rotation + ","
				+ xmultiplication + "," + ymultiplication + "," + "\""+text+"\""+ "\r\n";
			return writeData(message.getBytes(languageEncode));
	}
	
	
	/**
	 * @param positionX 横向偏移
	 * @param positionY 纵向偏移
	 * @param bitmap 图片对象
	 * @param invert     true: 为反向打印
	 * @param compress false 表示 横向压缩编码 0
	 * @param threshold  二值化阀值 0-255
	 * @return
	 * @throws Exception
	 */
	public int printImage(String positionX, String positionY, Bitmap bitmap,
			boolean invert, boolean compress ,int threshold) throws Exception {
		int graphicWidth = 0;
		if (bitmap.getWidth() % 8 == 0) {
			graphicWidth = bitmap.getWidth() / 8;
		} else {
			graphicWidth = (bitmap.getWidth() / 8) + 1;
		}
		String widthByte = graphicWidth + "";
		int height = bitmap.getHeight();
		// The cast keeps only the low 8 bits, so a threshold of 200 reaches the converter as the
		// byte -56.
		byte[] bmpBuffer = getBitmapBytes(bitmap, (byte) threshold, (byte) 0);
		return writeBitmapMaybeCompressed(positionX, positionY, widthByte, height + "",
				bmpBuffer, invert, compress);
	}

	/**
	 * @param positionX 横向偏移
	 * @param positionY 纵向偏移
	 * @param bitmap 图片对象
	 * @param invert     true: 为反向打印
	 * @param compress false 表示 横向压缩编码 0
	 * @return 1 成功 0 失败 -1 端口不可用
	 * @throws Exception
	 */
	public int printImage(String positionX, String positionY, Bitmap bitmap,
			boolean invert, boolean compress) throws Exception {
		byte[] bmpBuffer;
		int graphicWidth = 0;
		if (bitmap.getWidth() % 8 == 0) {
			graphicWidth = bitmap.getWidth() / 8;
		} else {
			graphicWidth = (bitmap.getWidth() / 8) + 1;
		}
		String widthByte = graphicWidth + "";
		int height = bitmap.getHeight();
		// Identical to the threshold overload except that threshold 0 is always used.
		int threshold = 0;
		bmpBuffer = getBitmapBytes(bitmap, (byte) threshold, (byte) 0);
		return writeBitmapMaybeCompressed(positionX, positionY, widthByte, height + "",
				bmpBuffer, invert, compress);
	}
	 /***********************************************************************************
    * @Function: writeBitmapMaybeCompressed
    * @Description: 发送图片串指令
    * @Input:
    *       @param x 横向偏移
    *       @param y 纵向偏移
    *       @param widthByte 打印数据宽(Byte)
    *       @param height 打印数据高(Byte)
    *       @param data 打印数据
    *       @param invert: 是否反向打印
    *       @param compressed true: 表示 LZO压缩，模式 16
    * @Output:
    *       @return
    * @Others: 
    **********************************************************************************/
	public final int writeBitmapMaybeCompressed(String x, String y,
			String widthByte, String height, byte[] data, boolean invert,
			boolean compressed) throws Exception {
		// Compressed form: a mode 16 header, then the bytes from PacketUtils.lengthPrefix for the
		// compressed size, then the LZO output. The header and prefix write results are dropped,
		// and only the final data write's result is returned.
		if (compressed) {
			byte[] linecontentBuffer;
			String content = "BITMAP " + x + "," + y + ","
					+ widthByte + "," + height + "," + "16" + ",";
			writeData(content.getBytes(languageEncode));
			// 把数据取反
			if (invert) {
				// Inversion flips the caller's array in place, so a buffer passed in again arrives
				// already inverted.
				for (int i = 0; i < data.length; i++) {
					data[i] = (byte) (data[i] ^ 0xFF);
				}
			}

			// The output buffer is twice the input size. length[0] receives the number of
			// compressed bytes produced, and only that many are copied and sent.
			byte[] compressBuffer = new byte[data.length * 2];
			int[] length = new int[1];
			LZOCompress lzoCompress = new LZOCompress();
			lzoCompress.lzoCompressData(data, data.length, compressBuffer,
					length, new byte[64000]);

			linecontentBuffer = new byte[length[0]];
			System.arraycopy(compressBuffer, 0, linecontentBuffer, 0, length[0]);
			writeData(PacketUtils.lengthPrefix(linecontentBuffer.length));
			return writeData(linecontentBuffer);
		} else {
			// Uncompressed form: a mode 0 header followed by the raw converted bytes.
			String content = "BITMAP " + x + "," + y + ","
					+ widthByte + "," + height + "," + "0" + ",";
			writeData(content.getBytes(languageEncode));
			// 把数据取反
			if (invert) {
				for (int i = 0; i < data.length; i++) {
					data[i] = (byte) (data[i] ^ 0xFF);
				}
			}
			return writeData(data);
		}
	}
	
	/***********************************************************************************
	 * @Function: printText
	 * @Description: 根据字符类型获取对应文本大小，实现等比缩放
	 * @Input: 
	 * 		@param startX 起始X坐标
	 * 		@param startY 起始Y坐标
	 * 		@param font 字符类型
	 * 		@param size 大小 1-7
	 * 		@param content 文本信息
	 * @Output:
	 *       @return
	 * @Others: 
	 **********************************************************************************/
	public int printText(String startX, String startY, String font, String rotation, int size,
			String content) throws Exception {

		// Same size table as the overload with reverse, but it ends in the TEXT string built here.
		String xmultiplication = "3";
		String ymultiplication = "2";
		switch (size) {
			case 1:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="16";
					ymultiplication ="16";
				}else{
					xmultiplication ="1";
					ymultiplication ="1";
				}

				break;
			case 2:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="24";
					ymultiplication ="24";
				}else{
					xmultiplication ="2";
					ymultiplication ="2";
				}
				break;
			case 3:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="32";
					ymultiplication ="32";
				}else{
					xmultiplication ="3";
					ymultiplication ="3";
				}
				break;
			case 4:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="40";
					ymultiplication ="40";
				}else{
					xmultiplication ="4";
					ymultiplication ="4";
				}

				break;
			case 5:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="48";
					ymultiplication ="48";
				}else{
					xmultiplication ="5";
					ymultiplication ="5";
				}

				break;
			case 6:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="56";
					ymultiplication ="56";
				}else{
					xmultiplication ="6";
					ymultiplication ="6";
				}

				break;
			case 7:
				if(font.equals("0") || font.equals("9")){
					xmultiplication ="64";
					ymultiplication ="64";
				}else{
					xmultiplication ="7";
					ymultiplication ="7";
				}

				break;

			default:
				xmultiplication ="1";
				ymultiplication ="1";
				break;
		}
		// This path encodes the whole command with languageEncode and throws on an unsupported
		// charset instead of logging.
		return  printText(startX, startY, font, rotation,xmultiplication,ymultiplication,content);
	}

}
