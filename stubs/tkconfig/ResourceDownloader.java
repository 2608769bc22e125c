// Dynamic-UI engine contract (outside code): the host's downloader of engine resources, the same contract as downloader.ResourceDownloader.
package tkconfig;

public interface ResourceDownloader extends downloader.ResourceDownloader {
}
