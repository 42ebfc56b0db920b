/*
 * Turns a theme, folder, skin and file name into an ordered list of asset paths. It sets up the
 * shared Universal Image Loader singleton with disk and memory caching. It then tries the paths
 * one after another. displayImage and loadImage start with the first path, and on failure call
 * themselves again with the remaining paths, so the caller's listener hears of a failure only when
 * the last path fails. init must run before any display or load call, and LockImageLoadingListener
 * lets callers override only the callbacks they need.
 */
package com.peldadex.lockscreen.core.config.date;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.peldadex.lockscreen.core.LockManager;

public class LockImageLoader {
	/**
	 * Process-wide singleton from ImageLoader.getInstance(), so the configuration set in init
	 * applies to every user of that singleton.
	 */
	private ImageLoader imageLoader;
	/**
	 * Serves as the Context for the loader configuration and as the source of the disk cache
	 * directory.
	 */
	private LockManager manager;
	
	public final static String BASE_PKG_NAME = "assets://com.zenritec.lockscreen.plugin";
	public final static String DEFAULT_SKIN = "theme0";//默认皮肤名称
	
	
	/**将目录和目录文件名称组成候选路径，按优先级从高到低排列
	 * @param pkgName 主题包名
	 * @param dirName 放置图片的文件名
	 * @param skin 皮肤名称
	 * @param fileName 图片文件名
	 * @return 候选路径数组
	 */
	public static String[] compoundPath(String pkgName, String dirName, String skin, String fileName){
		// Backgrounds, previews and "other" images live under the theme package and skin is
		// ignored: ("p", "bg", skin, "x.jpg") gives BASE/p/bg/x.jpg, then BASE/p/other/x.jpg.
		if("bg".equals(dirName) || "pre".equals(dirName) || "other".equals(dirName)){
			return new String[] {
					BASE_PKG_NAME + "/" + pkgName + "/" + dirName + "/" + fileName,
					BASE_PKG_NAME + "/" + pkgName + "/other" + "/" + fileName,
			};
		}else {
			// Any other folder is a shared atom resource: ("p", "clock", "theme2", "a.png") gives
			// BASE/atom/clock/theme2/a.png, then the default skin's
			// BASE/atom/clock/theme0_clock/a.png, then BASE/p/other/a.png.
			return new String[] {
					BASE_PKG_NAME + "/atom" + "/" + dirName + "/" + skin + "/" + fileName,
					BASE_PKG_NAME + "/atom" + "/" + dirName + "/" + "theme0_" + dirName + "/" + fileName,
					BASE_PKG_NAME + "/" + pkgName + "/other" + "/" + fileName,
		};
		}
		
	}
	
	public LockImageLoader(LockManager manager){
		this.manager = manager;
		// Construction only takes the singleton; nothing can be loaded until init has configured
		// it.
		this.imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * 初始化ImageLoader的全局配置
	 */
	public void init() {
		/* 这里设置的是磁盘空间内保存图片的位置 */
		UnlimitedDiscCache discCache = new UnlimitedDiscCache(manager.getAppInfo()
				.getProductPath());
		/* 这里设置的是默认的图片显示属性 */
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		/* 这里设置的是imageloader的属性 */
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				manager).defaultDisplayImageOptions(defaultOptions)
				.diskCache(discCache).build();
		// Disk cache files go to the product path, and calls that pass null options get these
		// defaults: memory and disk caching, ARGB_8888 and integer in-sample scaling.
		imageLoader.init(config);// 全局初始化此配置
	}
	
	/**
	 * 按顺序尝试各路径，将第一张加载成功的图片显示到imageView上
	 */
	public void displayImage(ImageView imageView, DisplayImageOptions options, LockImageLoadingListener imageLoadingListener, final String... uris){
		// uris must hold at least one path, since uris[0] is read before any check; each attempt
		// wraps the caller's listener in a fresh one that decides what to forward.
		imageLoader.displayImage(uris[0], imageView, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String uri, View view) {
				// Start is forwarded only for the last candidate, so with three paths where the
				// first succeeds the caller sees no start event at all.
				if(uris.length <= 1 && imageLoadingListener != null){ //只剩最后一个路径时
						imageLoadingListener.onLoadingStarted(uri, view);
				}
			}
			
			@Override
			public void onLoadingFailed(String uri, View view, FailReason failReason) {
				// With candidates left, copy uris[1..] and recurse: [a, b, c] failing on a retries
				// with [b, c], and only a failure of the last single path reaches the listener.
				if(uris.length > 1){ //还有其他路径时继续尝试
					String [] temp = new String [uris.length-1];
					for(int i = 0; i < temp.length; i++)
						temp[i] = uris[i+1];
					//继续尝试下一个路径
					displayImage(imageView, options, imageLoadingListener, temp);
				}else if(imageLoadingListener != null){
					//当路径都尝试过后
					imageLoadingListener.onLoadingFailed(uri, view, failReason);
				}
			}
			
			@Override
			public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
				// Success is forwarded from whichever attempt loads, carrying the uri that
				// actually worked.
				if(imageLoadingListener != null){
					imageLoadingListener.onLoadingComplete(uri, view, loadedImage);
				}
			}
			
			@Override
			public void onLoadingCancelled(String uri, View view) {
				// Cancelling an earlier candidate is not forwarded and does not start the next
				// path, so the chain stops silently.
				if(uris.length <= 1 && imageLoadingListener != null){ //只剩最后一个路径时
					imageLoadingListener.onLoadingCancelled(uri, view);
				}
			}
		} );
	}
	
	/**
	 * 按顺序尝试各路径，将第一张加载成功的图片显示到imageView上
	 */
	public void displayImage(ImageView imageView, String... uris){
		// These overloads pass null for the missing options or listener; null options fall back to
		// the defaults set in init.
		displayImage(imageView, null, null, uris);
	}
	
	/**
	 * 按顺序尝试各路径，将第一张加载成功的图片显示到imageView上
	 */
	public void displayImage(ImageView imageView, LockImageLoadingListener imageLoadingListener, String... uris){
		displayImage(imageView, null, imageLoadingListener , uris);
	}
	
	/**
	 * 按顺序尝试各路径，将第一张加载成功的图片显示到imageView上
	 */
	public void displayImage(ImageView imageView, DisplayImageOptions options, String... uris){
		displayImage(imageView, options, null, uris);
	}
	
	/**
	 * 按顺序尝试各路径加载图片
	 * 加载不会显示在任何view上，全凭监听器采取行动
	 * @param imageLoadingListener 加载结果的监听器
	 * @param uris 这些都是从高到低的优先级
	 */
	public void loadImage(LockImageLoadingListener imageLoadingListener, final String... uris){
			// Same fallback chain as displayImage but with no target view; results arrive only
			// through the listener.
			imageLoader.loadImage(uris[0],new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String uri, View view) {
					if(uris.length <= 1 && imageLoadingListener != null){ //只剩最后一个路径时
						imageLoadingListener.onLoadingStarted(uri, view);
					}
				}
				
				@Override
				public void onLoadingFailed(String uri, View view, FailReason failReason) {
					// Drops the first path and recurses exactly as displayImage does.
					if(uris.length > 1){ //还有其他路径时继续尝试
						String [] temp = new String [uris.length-1];
						for(int i = 0; i < temp.length; i++)
							temp[i] = uris[i+1];
						//继续尝试下一个路径
						loadImage(imageLoadingListener, temp);
					}else if(imageLoadingListener != null){
						//当路径都尝试过后
						imageLoadingListener.onLoadingFailed(uri, view, failReason);
					}
				}
				
				@Override
				public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
					if(imageLoadingListener != null){
						imageLoadingListener.onLoadingComplete(uri, view, loadedImage);
					}
				}
				
				@Override
				public void onLoadingCancelled(String uri, View view) {
					if(uris.length <= 1 && imageLoadingListener != null){ //只剩最后一个路径时
						imageLoadingListener.onLoadingCancelled(uri, view);
					}
				}
			});
			
	}
	
	
	/**
	 * 使用该监听器后，可以只重写需要的方法，onLoadingComplete必须实现
	 */
	public abstract static class LockImageLoadingListener implements ImageLoadingListener{

		/**
		 * Default no-op callbacks; the last-path forwarding rules above decide when they are
		 * reached.
		 */
		@Override
		public void onLoadingStarted(String uri, View view) {
			
		}
	
		@Override
		public void onLoadingFailed(String uri, View view, FailReason failReason) {
		
		}
	
		/**
		 * Redeclared abstract so every subclass must handle the loaded bitmap.
		 */
		@Override
		public abstract void onLoadingComplete(String uri, View view, Bitmap loadedImage) ;
	
		@Override
		public void onLoadingCancelled(String uri, View view) {
		
		}
		
	}
	
}
