package tasks;

import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.NewsDao;

import java.util.Collections;

import app.files.AppExecutors;
import usecases.AddOrUpdateNewsDBUseCase;

/**
 * kind 5 writes the news entry through the DAO on a worker, then posts to the main thread kind 6,
 * which tells the use case's listeners of the write, or kind 7, which hands them the failure.
 */
public final class UseCaseTask implements Runnable {
    public final AddOrUpdateNewsDBUseCase useCase;
    public final NewsDao dao;
    public final Object payload;
    public final int kind;

    public UseCaseTask(AddOrUpdateNewsDBUseCase useCase, NewsDao dao, Object payload, int kind) {
        this.useCase = useCase;
        this.dao = dao;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppExecutors.TaskExecutor executor = (AppExecutors.TaskExecutor) useCase.executor;
        switch (kind) {
            case 5:
                try {
                    dao.insert((News) payload);
                } catch (Exception e) {
                    executor.execute(new UseCaseTask(useCase, dao, String.valueOf(e.getMessage()), 7));
                    return;
                }
                executor.execute(new UseCaseTask(useCase, dao, payload, 6));
                return;
            case 6:
                for (Object listener : Collections.unmodifiableSet(useCase.listeners)) {
                    ((AddOrUpdateNewsDBUseCase.Listener) listener).onAddOrUpdateNewsDBUseCaseSuccess();
                }
                return;
            default:
                for (Object listener : Collections.unmodifiableSet(useCase.listeners)) {
                    ((AddOrUpdateNewsDBUseCase.Listener) listener).onError((String) payload);
                }
        }
    }
}
