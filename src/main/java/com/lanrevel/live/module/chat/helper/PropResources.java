/*
 * Resolves local file paths for chat props. Props listed in propMap are backed by files bundled
 * under the prefabs_gift asset folder, and all others go through a resolver chain. resolvePath
 * maps an asset file name into the same download directory that PropDownloadManager.getDownloadDir
 * picks. When a bundled prop's file is missing there, getAnimateSource and getIconSource return
 * null and start preloadAssets. That method copies the missing files from assets on an io thread,
 * so a later call can succeed. Props outside propMap are resolved by a lazily built
 * SvgaSourceResolver with a WebpSourceResolver as its next link.
 */
package com.lanrevel.live.module.chat.helper;

import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.module.chat.helper.cache.BitmapFiles;
import com.lanrevel.live.module.chat.helper.source.AbstractSourceResolver;
import com.lanrevel.live.module.chat.helper.source.SourceResolver;
import com.lanrevel.live.module.chat.helper.source.SvgaSourceResolver;
import com.lanrevel.live.module.chat.helper.source.WebpSourceResolver;
import com.lanrevel.live.util.AssetUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public class PropResources {
    /**
     * Created lazily by getHelper. The volatile field lets other threads see the assignment.
     */
    private static volatile SourceResolver helper;
    /**
     * Maps prop id to a prop whose iconUrl and animateUrl are asset file names. It is written only
     * in the static block, then only read, including from the io thread in preloadAssets.
     */
    private static final Map<String, VPBProp> propMap = new ArrayMap<>();

    /**
     * Uses the stored prop's animateUrl, not the caller's. For example, id "g_1001000001-" maps to
     * "Rose.webp", which resolves to a file in the download directory. The result is a WEBP pair
     * only when that file exists. Otherwise it is null, and a missing file also starts a preload.
     */
    public static Pair<String, SourceType> getAnimateSource(VPBProp vpbProp) {
        Pair<String, SourceType> p;
        if (vpbProp != null && !TextUtils.isEmpty(vpbProp.id) && propMap.containsKey(vpbProp.id)) {
            String path = resolvePath(propMap.get(vpbProp.id).animateUrl);
            if (!TextUtils.isEmpty(path) && BitmapFiles.exists(path)) {
                p = new Pair<>(path, SourceType.WEBP);
            } else {
                preloadAssets();
                p = null;
            }
        } else {
            p = null;
        }
        return p;
    }

    /**
     * Picks the directory the same way getDownloadDir does, then appends the library's file name
     * for the given string. Existence checks and copy targets therefore agree for the same name.
     * Returns null if any step throws a RuntimeException.
     */
    private static String resolvePath(String path) {
        String cacheDir;
        // use the external files dir unless external storage is unmounted and removable, or the dir is missing
        File externalFilesDir = AppState.getAppContext().getExternalFilesDir("download");
        try {
            if ((!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable())
                    || externalFilesDir == null) {
                cacheDir = null;
            } else {
                cacheDir = externalFilesDir.getPath();
            }

            if (TextUtils.isEmpty(cacheDir)) {
                cacheDir = String.format("%s/download", AppState.getAppContext().getCacheDir().getPath());
            }
            return FileDownloadUtils.generateFilePath(cacheDir, FileDownloadUtils.generateFileName(path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Ignores propMap and asks only the resolver chain whether the prop is downloaded.
     */
    public static boolean prefetch(VPBProp vpbProp) {
        if (vpbProp == null || TextUtils.isEmpty(vpbProp.id)) return false;
        SourceResolver helper = getHelper();
        return helper!=null && helper.isDownloaded(vpbProp);
    }

    public static boolean containsProp(VPBProp vpbProp) {
        if (vpbProp == null || TextUtils.isEmpty(vpbProp.id)) return false;
        return propMap.containsKey(vpbProp.id);
    }

    /**
     * Returns whatever the resolver chain's resolveUrl gives, or null for a prop without an id.
     */
    public static String getLocalPath(VPBProp vpbProp) {
        if (vpbProp == null || TextUtils.isEmpty(vpbProp.id)) return null;
        SourceResolver helper = getHelper();
        if (helper != null) {
            return helper.resolveUrl(vpbProp);
        }
        return null;
    }

    /**
     * Builds the chain once: an SvgaSourceResolver whose next resolver is a WebpSourceResolver.
     */
    public static SourceResolver getHelper() {
        if (helper == null) {
            synchronized (PropResources.class) {
                if (helper == null) {
                    synchronized (SourceResolver.class) {
                        if (helper == null) {
                            helper = new SvgaSourceResolver();
                            ((AbstractSourceResolver)helper).setNext(new WebpSourceResolver());
                        }
                    }
                }
            }
        }
        return helper;
    }

    /**
     * Prevents overlapping preloads when several lookups miss at once. It is set on the caller's
     * thread and cleared on the main thread on both success and error, so a later miss can retry.
     */
    private static boolean preloading;

    public static void preloadAssets() {
        if (preloading) return;
        preloading = true;
        Observable.create(new ObservableOnSubscribe<List<VPBProp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<VPBProp>> emitter) throws Throwable {
                        // Collects props whose icon or animation file is missing, or whose path
                        // could not be resolved.
                        List<VPBProp> list = new ArrayList<>();
                        for (String key : propMap.keySet()) {
                            VPBProp prop = propMap.get(key);
                            String iconPath = resolvePath(prop.iconUrl);
                            String animatePath = resolvePath(prop.animateUrl);
                            if ((TextUtils.isEmpty(iconPath) || !BitmapFiles.exists(iconPath)) || (TextUtils.isEmpty(animatePath) || !BitmapFiles.exists(animatePath))) {
                                list.add(prop);
                            }
                        }
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<List<VPBProp>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<VPBProp> vpbProps) throws Throwable {
                        // Nothing is missing, so the asset folder is not listed at all.
                        if (vpbProps.isEmpty()) {
                            return Observable.just(true);
                        }

                        return Observable.create(new ObservableOnSubscribe<String[]>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String[]> emitter) throws Throwable {
                                        emitter.onNext(AppState.getAppContext().getAssets().list("prefabs_gift"));
                                        emitter.onComplete();
                                    }
                                })
                                .map(new Function<String[], Boolean>() {
                                    @Override
                                    public Boolean apply(String[] strings) throws Throwable {
                                        // Keyed by asset file name; only the keys are used, to
                                        // check whether a prop's file is bundled.
                                        Map<String, PrefabAsset> folderMap = new ArrayMap<>();
                                        String srcAsset = "file:///android_asset/" + "prefabs_gift" + File.separator;
                                        for (String filename : strings) {
                                            PrefabAsset pa = new PrefabAsset(filename);
                                            String alias = srcAsset + filename;
                                            folderMap.put(filename, pa);
                                        }

                                        // copy bundled files of the missing props into the download dir
                                        for (VPBProp prop : vpbProps) {
                                            // Copies only when an asset with exactly that name
                                            // exists and the target is still absent. For example,
                                            // "prefabs_gift/Rose.png" is copied to
                                            // resolvePath("Rose.png").
                                            if (folderMap.containsKey(prop.iconUrl)) {
                                                String iconPath = resolvePath(prop.iconUrl);
                                                if (!TextUtils.isEmpty(iconPath) && !BitmapFiles.exists(iconPath)) {
                                                    AssetUtils.copyAssetToFile("prefabs_gift" + File.separator + prop.iconUrl, iconPath);
                                                }
                                            }

                                            if (folderMap.containsKey(prop.animateUrl)) {
                                                String animatePath = resolvePath(prop.animateUrl);
                                                if (!TextUtils.isEmpty(animatePath) && !BitmapFiles.exists(animatePath)) {
                                                    AssetUtils.copyAssetToFile("prefabs_gift" + File.separator + prop.animateUrl, animatePath);
                                                }
                                            }
                                        }

                                        return true;
                                    }
                                });
                    }
                }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Throwable {
                        preloading = false;
                    }
                }, throwable -> {
                    // An asset listing or copy failure also clears the flag, so the next lookup
                    // can trigger a fresh attempt.
                    preloading = false;
                });
    }

    /**
     * For a prop not in propMap, returns its own iconUrl unchanged. For a bundled prop, returns
     * the local path, or null while a preload is fetching a missing file.
     */
    public static String getIconSource(VPBProp vpbProp) {
        if (vpbProp == null || TextUtils.isEmpty(vpbProp.id)) {
            return null;
        }

        if (!propMap.containsKey(vpbProp.id)) {
            return vpbProp.iconUrl;
        }

        String path = resolvePath(propMap.get(vpbProp.id).iconUrl);
        if (TextUtils.isEmpty(path) || !BitmapFiles.exists(path)) {
            preloadAssets();
            return null;
        }

        return path;
    }

    /**
     * A bundled prop returns getAnimateSource's result directly, even when it is null. Any other
     * prop's chain result is accepted only with a non-empty path and a non-null type.
     */
    public static Pair<String, SourceType> getSource(VPBProp vpbProp) {
        Pair<String, SourceType> p = null;
        if (vpbProp != null && !TextUtils.isEmpty(vpbProp.id)) {
            if (containsProp(vpbProp)) {
                return getAnimateSource(vpbProp);
            } else {
                SourceResolver ins = getHelper();
                if (ins != null) {
                    p = ins.resolveSource(vpbProp);
                }
            }

            if (p != null && !TextUtils.isEmpty(p.first) && p.second != null) {
                return p;
            }
        }
        return null;
    }

    static {
        // Registers the one bundled prop. Its file names must match files in the prefabs_gift
        // assets for preloadAssets to copy them.
        VPBProp vpbProp1 = new VPBProp();
        vpbProp1.id = "g_1001000001-";
        vpbProp1.iconUrl = "Rose.png";
        vpbProp1.animateUrl = "Rose.webp";
        propMap.put(vpbProp1.id, vpbProp1);
    }
}
