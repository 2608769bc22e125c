/*
 * Holds per-response chunk transfer metrics, which Gson serializes under the snake_case names on
 * each field. Callers append one value per chunk to each of five lists, add to chunkNum, and may
 * set an unpacking error code. The getters return the live lists rather than copies. Five of the
 * add methods first offer the call to PatchProxy, which can take over the body when it reports the
 * call handled.
 */
package app.chunk;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：Chunk传输有关监控指标
 **/

public class ChunkStats {

	/**
	 * Declared final with the value true, so each instance marks itself as a chunk response.
	 */
	@SerializedName("is_chunk_response")
	public final boolean isChunkResponse = true;

	/**
	 * A running total raised through addChunkNum; it is not derived from the list sizes.
	 */
	@SerializedName("chunk_num")
	public int chunkNum = 0;

	//body的byte长度列表
	@SerializedName("chunk_body_size_list")
	public final List<Long> chunkBodySizes = new ArrayList<>();
	//一个chunk传输的总耗时列表
	@SerializedName("chunk_total_cost_list")
	public final List<Long> chunkTotalCosts = new ArrayList<>();
	//每个chunk数据接收到首个chunk数据接收到的耗时
	@SerializedName("chunk_recv_interval_cost_list")
	public final List<Long> chunkRecvIntervalCosts = new ArrayList<>();
	//一个chunk下body接收耗时
	@SerializedName("chunk_recv_cost_list")
	public final List<Long> chunkRecvCosts = new ArrayList<>();
	//每个chunk的反序列化耗时列表
	@SerializedName("chunk_deserialize_cost_list")
	public final List<Long> chunkDeserializeCosts = new ArrayList<>();

	/**
	 * Stays 0 until setChunkUnpackingErrorCode is called.
	 */
	@SerializedName("chunk_unpacking_error_code")
	public int chunkUnpackingErrorCode = 0;

	public ChunkStats() {
	}

	/**
	 * Returns true unconditionally.
	 */
	public boolean isChunkEnabled() {
		return true;
	}

	/**
	 * Getters hand back the backing lists themselves, so a caller's edits show up in later
	 * serialization.
	 */
	public List<Long> getChunkBodySizeList() {
		return chunkBodySizes;
	}

	public List<Long> getChunkDeserializeCostList() {
		return chunkDeserializeCosts;
	}

	public int getChunkNum() {
		return chunkNum;
	}

	public List<Long> getChunkRecvCostList() {
		return chunkRecvCosts;
	}

	public List<Long> getChunkRecvIntervalCostList() {
		return chunkRecvIntervalCosts;
	}

	public List<Long> getChunkTotalCostList() {
		return chunkTotalCosts;
	}

	public int getChunkUnpackingErrorCode() {
		return chunkUnpackingErrorCode;
	}

	/**
	 * If PatchProxy supports this class and applyVoidOneRefs returns true, the patch has handled
	 * the call and nothing is appended. The other list add methods follow the same pattern, each
	 * with its own string key.
	 */
	public void addChunkBodySize(long bodySize) {
		if(PatchProxy.isSupport(ChunkStats.class)){
			if(PatchProxy.applyVoidOneRefs(bodySize,this, ChunkStats.class,"1")){
				return;
			}
		}
		this.chunkBodySizes.add(bodySize);
	}

	public void addDeserializeCost(long deserializeCost) {
		if(PatchProxy.isSupport(ChunkStats.class)){
			if(PatchProxy.applyVoidOneRefs(deserializeCost,this, ChunkStats.class,"5")){
				return;
			}
		}
		this.chunkDeserializeCosts.add(deserializeCost);
	}

	/**
	 * Adds to the total instead of replacing it: calls with 2 and then 3 leave chunkNum at 5.
	 * There is no PatchProxy check here.
	 */
	public void addChunkNum(int chunkNum) {
		this.chunkNum += chunkNum;
	}

	public void addRecvCost(long recvCost) {
		if(PatchProxy.isSupport(ChunkStats.class)){
			if(PatchProxy.applyVoidOneRefs(recvCost,this, ChunkStats.class,"4")){
				return;
			}
		}
		this.chunkRecvCosts.add(recvCost);
	}

	public void addRecvIntervalCost(long recvIntervalCost) {
		if(PatchProxy.isSupport(ChunkStats.class)){
			if(PatchProxy.applyVoidOneRefs(recvIntervalCost,this, ChunkStats.class,"3")){
				return;
			}
		}
		this.chunkRecvIntervalCosts.add(recvIntervalCost);
	}

	public void addTotalCost(long chunkTotalCost) {
		if(PatchProxy.isSupport(ChunkStats.class)){
			if(PatchProxy.applyVoidOneRefs(chunkTotalCost,this, ChunkStats.class,"2")){
				return;
			}
		}
		this.chunkTotalCosts.add(chunkTotalCost);
	}

	/**
	 * Overwrites any earlier code.
	 */
	public void setChunkUnpackingErrorCode(int chunkUnpackingErrorCode) {
		this.chunkUnpackingErrorCode = chunkUnpackingErrorCode;
	}
}
